/*
 * Two levels of columns, each carrying an id; lists start empty, not null.
 */
package com.nordevio.hailiangls.bean

/**
 * 分类接口返回
 */
class CategoryBean {
    var cols: List<ColsBeanX> = ArrayList()

    class ColsBeanX {
        var id: String = ""
        var cols: List<ColsBean> = ArrayList()

        class ColsBean {
            var id: String = ""
        }
    }
}
