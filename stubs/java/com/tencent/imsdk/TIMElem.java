// Stand-in for the Tencent IM SDK (native code, cannot run here): base of the parts of a message.
package com.tencent.imsdk;

public class TIMElem {
}
