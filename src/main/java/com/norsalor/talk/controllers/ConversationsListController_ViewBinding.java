/*
 * Looks up six views in a given root view and stores them into fields of a
 * ConversationsListController, then clears those fields again on unbind. The constructor does
 * every lookup at once, so the layout passed as source must hold all six ids. unbind works once
 * per binding, and a second call throws.
 */
package com.norsalor.talk.controllers;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.norsalor.talk.R;

import eu.davidea.fastscroller.FastScroller;

public class ConversationsListController_ViewBinding implements Unbinder {
  /**
   * Holds the controller only until unbind runs; null afterwards marks the binding as cleared.
   */
  private ConversationsListController target;

  public ConversationsListController_ViewBinding(ConversationsListController target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or if the view is not of the given
    // class; the quoted string names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayoutView, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.progressBarView = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBarView'", ProgressBar.class);
    target.emptyLayoutView = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayoutView'", RelativeLayout.class);
    target.fastScroller = Utils.findRequiredViewAsType(source, R.id.fast_scroller, "field 'fastScroller'", FastScroller.class);
    target.floatingActionButton =
        Utils.findRequiredViewAsType(source, R.id.floatingActionButton, "field 'floatingActionButton'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    // Read into a local because this.target is nulled before the controller's fields are cleared
    // below.
    ConversationsListController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the controller's references to the views it was given in the constructor.
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.progressBarView = null;
    target.emptyLayoutView = null;
    target.fastScroller = null;
    target.floatingActionButton = null;
  }
}
