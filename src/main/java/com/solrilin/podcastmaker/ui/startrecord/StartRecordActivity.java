/*
 * Host activity for the recording screen that keeps exactly one StartRecordFragment in
 * R.id.container. setupView first looks for a fragment the FragmentManager already holds. Only
 * when none is found does it build a new one, carrying the record mode from the launch intent, and
 * commit a replace transaction. isAudioEditActivity reports true to the base activity.
 */
package com.solrilin.podcastmaker.ui.startrecord;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.solrilin.podcastmaker.R;
import com.solrilin.podcastmaker.databinding.ActivityStartRecordBinding;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.Pair;
import unnamed.RecordMode;

public final class StartRecordActivity extends Hilt_StartRecordActivity<ActivityStartRecordBinding> {

    @Override
    public boolean isAudioEditActivity() {
        return true;
    }

    public StartRecordActivity() {
        super(ActivityStartRecordBinding.class);
    }

    @Override
    public void setupView(Bundle bundle) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragmentById = fragmentManager.findFragmentById(R.id.container);
        // After recreation, such as a rotation, the FragmentManager restores the fragment, so it
        // is reused here rather than replaced by a new instance.
        StartRecordFragment startRecordFragment = (fragmentById instanceof StartRecordFragment) ? (StartRecordFragment) fragmentById : null;
        if (startRecordFragment == null) {

            RecordMode mode = getIntent().getParcelableExtra("EXTRA_RECORD_MODE");
            // A launch intent without EXTRA_RECORD_MODE falls back to RecordMode.DEFAULT.
            if (mode == null) {
                mode = RecordMode.DEFAULT;
            }
            startRecordFragment = new StartRecordFragment();
            // Passing the mode in the arguments bundle, rather than a field, means it is kept when
            // the fragment is recreated.
            startRecordFragment.setArguments(BundleKt.bundleOf(new Pair<>("ARG_RECORD_MODE", mode)));
        }

        // A restored fragment is already added and is left alone; only a newly built one is
        // committed into the container.
        if (!startRecordFragment.isAdded()) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container, (Fragment) startRecordFragment);
            fragmentTransaction.commit();
        }
    }
}
