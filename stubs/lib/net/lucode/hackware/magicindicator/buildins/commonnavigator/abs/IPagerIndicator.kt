// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served here): an indicator drawn behind the
// titles; if it is a View, CommonNavigator puts it there.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs

interface IPagerIndicator
