/*
 * Thirteen constants: HEAD has ordinal 0, BODY1 to BODY9 have 1 to 9, and MORE has 12.
 */
package com.velnemex.index.adapter.index;

/**
 * 首页列表的布局类型，顺序对应 AdapterIndex.layoutIds
 */
enum EnumType {
    HEAD,
    BODY1, BODY2, BODY3, BODY4, BODY5, BODY6, BODY7, BODY8, BODY9,
    FOOT_TITLE,
    FOOT,
    MORE
}
