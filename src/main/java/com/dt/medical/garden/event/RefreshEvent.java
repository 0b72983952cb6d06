/*
 * Empty class with no fields or methods; only its type carries meaning.
 */
package com.dt.medical.garden.event;

public class RefreshEvent {
    //执行刷新操作
}
