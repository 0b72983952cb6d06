/*
 * Base Fragment for editor screens; its three playback hooks do nothing, so subclasses override
 * only what they need.
 */
package com.dt.kinfelive.video.videoeditor;

import androidx.fragment.app.Fragment;

public class BaseEditFragment extends Fragment {

    /**
     * 开始播放声音及视频画面
     */
    public void notifyStartPlay(){

    }

    /**
     * 恢复播放声音及视频画面
     */
    public void notifyResumePlay() {

    }

    /**
     * 暂停播放声音及视频画面
     */
    public void notifyPausePlay() {

    }
}
