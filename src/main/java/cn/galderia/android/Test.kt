/*
 * Six sample work-image addresses, built from the numbers 1 to 6.
 */
package cn.galderia.android

/**
 * 作品列表的示例图片
 */
object Test {
    val homeTestImage: List<String> = (1..6).map { "https://img.app.example/works/test_$it.jpg" }
}
