/*
 * Base for Conductor screens. Subclasses supply the view in inflateView, set it up in onViewBound,
 * and may return a title from getTitle. onCreateView runs inflation, ButterKnife binding and
 * onViewBound in that order, so subclass setup sees bound fields. onAttach copies the title to the
 * activity's support action bar when there is one. onDestroyView releases the binding created in
 * onCreateView.
 */
package com.norsalor.talk.controllers.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.bluelinelabs.conductor.Controller;
import com.norsalor.talk.utils.preferences.AppPreferences;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A screen shown by an activity's router: inflates its view, binds it and sets the title.
 */
public abstract class BaseController extends Controller {
    @Inject
    public AppPreferences appPreferences;

    @Inject
    public Context context;

    private Unbinder unbinder;

    protected BaseController() {
    }

    protected BaseController(Bundle args) {
        super(args);
    }

    protected abstract View inflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container);

    protected void onViewBound(@NonNull View view) {
    }

    @NonNull
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        View view = inflateView(inflater, container);
        unbinder = ButterKnife.bind(this, view);
        onViewBound(view);
        return view;
    }

    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);
        ActionBar actionBar = getActionBar();
        // A null title or a missing action bar leaves the current title untouched.
        if (actionBar != null && getTitle() != null) {
            actionBar.setTitle(getTitle());
        }
    }

    @Override
    protected void onDestroyView(@NonNull View view) {
        super.onDestroyView(view);
        // unbinder is assigned only in onCreateView. Nulling it drops the binding's references to
        // the destroyed view.
        unbinder.unbind();
        unbinder = null;
    }

    protected ActionBar getActionBar() {
        // Gives null both for activities that are not AppCompatActivity and when no activity is
        // attached, since instanceof is false for null.
        return getActivity() instanceof AppCompatActivity ? ((AppCompatActivity) getActivity()).getSupportActionBar() : null;
    }

    /**
     * The default null makes onAttach skip setting a title.
     */
    protected String getTitle() {
        return null;
    }
}
