// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served here): a title of the CommonNavigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs

interface IPagerTitleView {
    fun onSelected(index: Int, totalCount: Int)
    fun onDeselected(index: Int, totalCount: Int)
    /** [leavePercent] goes from 0 to 1 while this title's page scrolls away. */
    fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean)
    /** [enterPercent] goes from 0 to 1 while this title's page scrolls in. */
    fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean)
}
