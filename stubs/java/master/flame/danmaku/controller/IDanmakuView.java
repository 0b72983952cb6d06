// Stand-in for the unserved DanmakuFlameMaster library (master.flame.danmaku): the bullet-comment view.
package master.flame.danmaku.controller;

public interface IDanmakuView {
    void setVisibility(int visibility);
}
