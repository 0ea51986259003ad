/*
 * Binds a ContactsController to the views of an inflated layout and releases them again, as a
 * ButterKnife Unbinder. The constructor resolves views by id into target's fields. It wires two
 * clickable layouts, the call header and the join-via-link row, to toggleCallHeader and
 * joinConversationViaLink. unbind clears those fields, detaches both listeners, and may run only
 * once. Unlike the other bindings in this package, this class is not final.
 */
package com.norsalor.talk.controllers;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsalor.talk.R;

import eu.davidea.fastscroller.FastScroller;

public class ContactsController_ViewBinding implements Unbinder {
  private ContactsController target;

  private View view7f09008e;

  private View view7f09016c;

  public ContactsController_ViewBinding(final ContactsController target, View source) {
    this.target = target;

    View view;
    // Only the two relative layouts are optional and may stay null; every other lookup in this
    // constructor throws if the id is absent or the view has a different type.
    target.initialRelativeLayout = Utils.findOptionalViewAsType(source, R.id.initial_relative_layout, "field 'initialRelativeLayout'", RelativeLayout.class);
    target.secondaryRelativeLayout = Utils.findOptionalViewAsType(source, R.id.secondary_relative_layout, "field 'secondaryRelativeLayout'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.fastScroller = Utils.findRequiredViewAsType(source, R.id.fast_scroller, "field 'fastScroller'", FastScroller.class);
    // The view is fetched untyped first and then checked by castView to be a RelativeLayout, so
    // one reference can be stored in the field and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.call_header_layout, "field 'conversationPrivacyToogleLayout'");
    target.conversationPrivacyToogleLayout = Utils.castView(view, R.id.call_header_layout, "field 'conversationPrivacyToogleLayout'", RelativeLayout.class);
    view7f09008e = view;
    // Debouncing ignores repeat clicks until the main thread runs its posted reset, so a quick
    // double tap toggles the header once rather than opening and then closing it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleCallHeader();
      }
    });
    view = Utils.findRequiredView(source, R.id.joinConversationViaLinkRelativeLayout, "field 'joinConversationViaLinkLayout'");
    target.joinConversationViaLinkLayout = Utils.castView(view, R.id.joinConversationViaLinkRelativeLayout, "field 'joinConversationViaLinkLayout'", RelativeLayout.class);
    view7f09016c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.joinConversationViaLink();
      }
    });
    target.genericRvLayout = Utils.findRequiredViewAsType(source, R.id.generic_rv_layout, "field 'genericRvLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    ContactsController target = this.target;
    // A second unbind throws here because the first call nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.initialRelativeLayout = null;
    target.secondaryRelativeLayout = null;
    target.progressBar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.fastScroller = null;
    target.conversationPrivacyToogleLayout = null;
    target.joinConversationViaLinkLayout = null;
    target.genericRvLayout = null;

    // Detaching the listeners drops the anonymous classes that capture target, so the layouts no
    // longer keep the controller reachable.
    view7f09008e.setOnClickListener(null);
    view7f09008e = null;
    view7f09016c.setOnClickListener(null);
    view7f09016c = null;
  }
}
