// Stand-in for the unserved RongCloud CallLib library: a call session (no call is ever set up on this machine).
package io.rong.calllib;

public class RongCallSession {
}
