// Stand-in for XPage's CoreAnim (com.github.xuexiangjys:XPage), written from this project's callers.
package com.xuexiang.xpage.enums;

/**
 * A page's opening animation.
 */
public enum CoreAnim {
    none,
    slide
}
