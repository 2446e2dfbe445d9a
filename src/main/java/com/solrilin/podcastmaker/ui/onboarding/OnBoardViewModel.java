/*
 * Holds onboarding state: the current page lives in a MutableStateFlow, exposed read-only as
 * pageStateFlow and starting at ONBOARD1. setPage replaces the page. onTapContinue pushes a Unit
 * into pageEventChannel for whatever collects pageEventFlow. actionChannel and actionFlow are
 * built the same way.
 */
package com.solrilin.podcastmaker.ui.onboarding;

import android.app.Application;

import com.solrilin.podcastmaker.data.MySharePreference;

import androidx.lifecycle.AndroidViewModel;
import kotlinx.coroutines.channels.Channel;
import unnamed.ContextUtils;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.Unit;
import kotlinx.coroutines.channels.ChannelsKt;

public final class OnBoardViewModel extends AndroidViewModel {
    public final MySharePreference sharePreference;
    public final Channel<Unit> pageEventChannel;
    public final Flow<Unit> pageEventFlow;
    public final Channel<Unit> actionChannel;
    public final Flow<Unit> actionFlow;
    public final MutableStateFlow<OnBoardViewModel.OnBoardPage> pageState;
    public final StateFlow<OnBoardViewModel.OnBoardPage> pageStateFlow;

    public final void setPage(OnBoardViewModel.OnBoardPage page) {
        Intrinsics.checkNotNullParameter(page, "page");
        // StateFlow compares values with equals, so setting the page that is already current does
        // not notify collectors again.
        this.pageState.setValue(page);
    }

    /**
     * Asks the visible page to move on; the last page finishes onboarding instead.
     */
    public final void onTapContinue() {
        // trySendBlocking can block the calling thread until the channel has room or is closed.
        // Its returned result is ignored here.
        ChannelsKt.trySendBlocking(this.pageEventChannel, Unit.INSTANCE);
    }

    public OnBoardViewModel(Application app, MySharePreference mySharePreference) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(mySharePreference, "mySharePreference");
        this.sharePreference = mySharePreference;
        this.pageEventChannel = ContextUtils.createChannel(-1, null, null, 6);
        this.pageEventFlow = ContextUtils.receiveAsFlow(this.pageEventChannel);
        this.actionChannel = ContextUtils.createChannel(-1, null, null, 6);
        this.actionFlow = ContextUtils.receiveAsFlow(this.actionChannel);
        this.pageState = StateFlowKt.MutableStateFlow(OnBoardPage.ONBOARD1);
        this.pageStateFlow = ContextUtils.asStateFlow(this.pageState);
    }

    public enum OnBoardPage {
        ONBOARD1,
        ONBOARD2,
        ONBOARD3,
        ONBOARD4,
        STORE;

        /**
         * Returns true for the four ONBOARD pages and false only for STORE. A new constant counts
         * as intro only if it is added to this check.
         */
        public final boolean isIntro() {
            return this == ONBOARD1 || this == ONBOARD2 || this == ONBOARD3 || this == ONBOARD4;
        }
    }
}
