/*
 * Binds the three views of one bargain row holder to its item view by resource id, and clears them
 * again on unbind. The constructor fills the holder's fields, and unbind may run only once.
 */
package com.dt.medical.free.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dt.kinfelive.R;

public class MyFreeBargainAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyFreeBargainAdapter.ViewHolder target;

  public MyFreeBargainAdapter$ViewHolder_ViewBinding(MyFreeBargainAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not of the given class, and
    // the quoted text names the field in that error.
    target.ivChannel = Utils.findRequiredViewAsType(source, R.id.free_recommend_img, "field 'ivChannel'", ImageView.class);
    target.tvChannel = Utils.findRequiredViewAsType(source, R.id.free_recommend_name, "field 'tvChannel'", TextView.class);
    target.sumFree = Utils.findRequiredViewAsType(source, R.id.sum_free, "field 'sumFree'", TextView.class);
  }

  @Override
  public void unbind() {
    MyFreeBargainAdapter.ViewHolder target = this.target;
    // After the first unbind the target is null, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChannel = null;
    target.tvChannel = null;
    target.sumFree = null;
  }
}
