// Stands in for the DivKit renderer's com.yandex.div.core.BaseActivity: a plain class: the factories only pass it on.
package com.yandex.div.core;

public class BaseActivity {
}
