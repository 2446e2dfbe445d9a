/*
 * Hosts two tab fragments in one container and shows or hides them from the bottom navigation, and
 * binds to EpisodePlayingService to drive a mini-player. The service reports playback through
 * playbackListener into the view model, whose event flows, collected in setupView, play, pause,
 * seek or stop episodes. playEpisode starts and binds the service when it is not yet connected,
 * directStoreShowing is kept across recreation in the saved state, and onDestroy detaches the
 * listener and unbinds.
 */
package com.solrilin.podcastmaker.ui.main

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.data.MySharePreference
import com.solrilin.podcastmaker.databinding.ActivityMainBinding
import com.solrilin.podcastmaker.service.EpisodePlayingService
import com.solrilin.podcastmaker.ui.mypodcast.MainPodcastFragment
import com.solrilin.podcastmaker.ui.mypodcast.MainPostCastViewModel
import com.solrilin.podcastmaker.ui.settings.MainSettingsFragment
import com.solrilin.podcastmaker.ui.startrecord.StartRecordActivity
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import unnamed.AppPurchaseStore
import unnamed.BillingHelper
import unnamed.CloudFileStorage
import unnamed.MainActivityClickListener
import unnamed.MainTab
import unnamed.ObservablesStartedCollector
import unnamed.ObservablesStartedCollector2
import unnamed.ObserveActivityCoroutine
import unnamed.observeOnStarted
import unnamed.observePlayback
import unnamed.observePlaybackStop
import unnamed.observeStartedCollector
import unnamed.startServiceCompat

/**
 * The main screen: the My podcast and tools tabs, the mini-player of the episode playing service,
 * and the record button.
 */
class MainActivity : Hilt_MainActivity<ActivityMainBinding>(ActivityMainBinding::class.java) {

    lateinit var sharePreference: MySharePreference

    lateinit var clientRatingManager: BillingHelper

    lateinit var dropBox: CloudFileStorage

    val viewModel: MainPostCastViewModel by viewModels()

    /**
     * Set only between onServiceConnected and onServiceDisconnected; null while no connection is
     * live.
     */
    var playingService: EpisodePlayingService? = null

    /**
     * True from a successful bind until onServiceDisconnected or onDestroy; it may be true before
     * the connection arrives.
     */
    var serviceBound = false

    /** Set once the direct store has been opened at launch, so it opens only once. */
    private var directStoreShowing = false

    /** Feeds the service's playback state into the view model, which drives the mini-player. */
    private val playbackListener = object : EpisodePlayingService.PlaybackListener {
        override fun onPlaying(state: EpisodePlayingService.PlaybackState.Playing) {
            viewModel.setPlaying(state.episodeId, state.episodeTitle, state.segmentId, state.currentProgress, state.maxDuration)
        }

        override fun onPaused(state: EpisodePlayingService.PlaybackState.Pause) {
            // A missing segment id is passed on as -1.
            viewModel.setPaused(state.episodeId, state.episodeTitle, state.segmentId ?: -1L, state.currentProgress, state.maxDuration)
        }

        override fun onStopped() {
            viewModel.setStopped()
        }
    }

    val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            // The binder is cast to the service's local binder, which holds only when the service
            // runs in this process.
            val service = (binder as EpisodePlayingService.LocalBinder).getService()
            playingService = service
            serviceBound = true
            // Registering here lets the mini-player follow playback; onDestroy removes it again.
            service.listeners += playbackListener
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            playingService = null
            serviceBound = false
        }
    }

    override fun setupView(savedInstanceState: Bundle?) {
        // A recreated activity keeps the flag, so the store does not open again after rotation.
        directStoreShowing = savedInstanceState?.getBoolean(KEY_DIRECT_STORE_SHOWING) ?: false
        // Both tabs are added only on first creation; after recreation the fragment manager
        // restores them, and adding again would duplicate them.
        if (savedInstanceState == null) {
            val podcastFragment = MainPodcastFragment()
            val settingsFragment = MainSettingsFragment()
            supportFragmentManager.beginTransaction()
                .add(R.id.mainFragment, podcastFragment, MainTab.my_podcast.name)
                .add(R.id.mainFragment, settingsFragment, MainTab.tools.name)
                .hide(settingsFragment)
                .commit()
        }
        // Returning true marks the tapped item as selected.
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            showTab(if (item.itemId == R.id.tools) MainTab.tools else MainTab.my_podcast)
            true
        }

        binding.playBtn.setOnClickListener(MainActivityClickListener(this))
        binding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            // Seeks once, when the finger lifts, not on every progress change.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val service = playingService ?: return
                service.resumePlayingFromPos(service.episodeId.value, seekBar.progress.toLong())
            }
        })
        binding.imgRecord.setOnClickListener {
            // Any playing episode is paused before the recording screen opens.
            pausePlayback(true)
            startActivity(Intent(this, StartRecordActivity::class.java))
        }
        // Reattaches to an episode that is still playing, without starting the service.
        if (EpisodePlayingService.running && bindService(Intent(this, EpisodePlayingService::class.java), serviceConnection, DEFAULT_FLAG)) {
            // Only a bind that succeeds is recorded, so onDestroy unbinds only then.
            serviceBound = true
        }

        lifecycleScope.launch {
            ObservablesStartedCollector(this@MainActivity, viewModel.errorMessageEvents, this@MainActivity).collect()
        }
        lifecycleScope.launch {
            observeOnStarted(this@MainActivity, viewModel.playEpisodeEvents, this@MainActivity)
        }
        lifecycleScope.launch {
            observePlayback(this@MainActivity, viewModel.progressUpdateEvents, this@MainActivity)
        }
        lifecycleScope.launch {
            // Plays an episode from one of its segments.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.segmentIndexEvents.collect { (episodeId, index) -> playEpisode(this@MainActivity, episodeId, index) }
            }
        }
        lifecycleScope.launch {
            observePlaybackStop(this@MainActivity, viewModel.deleteEpisodeEvents, this@MainActivity)
        }
        lifecycleScope.launch {
            viewModel.playbackState.observeStartedCollector(this@MainActivity, this@MainActivity)
        }
        lifecycleScope.launch {
            // A tap on the playing episode or on the pause button pauses the service.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only false values act; each one pauses the service.
                viewModel.isPlayingEvents.filter { !it }.collect { pausePlayback(true) }
            }
        }
        lifecycleScope.launch {
            // A user who has not bought premium sees the direct store once at launch.
            val atLaunch = flow {
                // The store opens only if it has not been opened already and the app has not been
                // purchased; otherwise the flow ends without emitting.
                if (!directStoreShowing && !AppPurchaseStore(this@MainActivity).isAppPurchased()) {
                    emit(Unit)
                }
            }
            ObserveActivityCoroutine(this@MainActivity, atLaunch, this@MainActivity).invokeSuspend()
        }
        lifecycleScope.launch {
            ObservablesStartedCollector2(this@MainActivity, viewModel.dropboxSignInEvents, this@MainActivity).collectWhileStarted()
        }
    }

    /**
     * Each tab's fragment is found by its tag; a missing one is skipped, and exactly the chosen
     * one is shown, so both stay alive and keep their state.
     */
    private fun showTab(tab: MainTab) {
        val transaction = supportFragmentManager.beginTransaction()
        for (each in MainTab.values()) {
            val fragment: Fragment = supportFragmentManager.findFragmentByTag(each.name) ?: continue
            if (each == tab) transaction.show(fragment) else transaction.hide(fragment)
        }
        transaction.commit()
    }

    fun setPlayContainerVisible(visible: Boolean) {
        binding.playContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Pauses the episode that is playing, if any. */
    fun pausePlayback(pause: Boolean) {
        // With no service connected, or with pause false, nothing happens.
        val service = playingService ?: return
        if (pause && service.audioPlayer.isPlaying) {
            service.audioPlayer.pause()
        }
    }

    fun setDirectStoreShowing(showing: Boolean) {
        directStoreShowing = showing
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_DIRECT_STORE_SHOWING, directStoreShowing)
    }

    override fun onDestroy() {
        // The listener is removed before unbinding, so the service keeps no reference to this
        // destroyed activity.
        playingService?.let { it.listeners -= playbackListener }
        // unbindService throws if nothing is bound, hence the check.
        if (serviceBound) {
            unbindService(serviceConnection)
            serviceBound = false
        }
        super.onDestroy()
    }

    companion object {
        /**
         * A flag value of 0 lacks BIND_AUTO_CREATE, so binding with it does not create the
         * service.
         */
        const val DEFAULT_FLAG = 0
        private const val KEY_DIRECT_STORE_SHOWING = "KEY_DIRECT_STORE_SHOWING"

        /** Plays the episode from the segment at startSegmentIndex, starting and binding the service first. */
        @JvmStatic
        fun playEpisode(activity: MainActivity, episodeId: Long, startSegmentIndex: Int) {
            // With a live connection the service is told directly; otherwise it is started with
            // the episode, the start index under ARG_START_SEGMENT_ID and a Start command, then
            // bound with BIND_AUTO_CREATE so onServiceConnected follows.
            val service = activity.playingService
            if (activity.serviceBound && service != null) {
                service.startPlayingEpisode(episodeId, startSegmentIndex)
            } else {
                startServiceCompat(
                    activity, EpisodePlayingService::class.java,
                    bundleOf(
                        "ARG_EPISODE_ID" to episodeId,
                        "ARG_START_SEGMENT_ID" to startSegmentIndex,
                        "ARG_COMMAND_TYPE" to EpisodePlayingService.CommandType.Start
                    )
                )
                activity.bindService(
                    Intent(activity, EpisodePlayingService::class.java),
                    activity.serviceConnection, Context.BIND_AUTO_CREATE
                )
            }
        }
    }
}
