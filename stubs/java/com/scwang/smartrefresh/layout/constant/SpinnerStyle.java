// Stand-in for SmartRefreshLayout's SpinnerStyle (not served): Translate = the footer moves with the content.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
