/*
 * Gives typed access to the twelve option text views of the dialog_setting_segment_sound layout,
 * whose root must be a ScrollView. inflate creates the tree with no parent and passes it to bind.
 * bind also requires the four line barriers to be present before it builds the binding. Each field
 * keeps the view found under a differently spelled ID, for example txtAddBgMusic becomes
 * addBgMusicText. Callers attach listeners to these fields and add getRoot to a dialog.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;

import com.solrilin.podcastmaker.R;

import androidx.viewbinding.ViewBinding;

public final class DialogSettingSegmentSoundBinding implements ViewBinding {
  public final ScrollView rootView;

  public final AppCompatTextView addBgMusicText;

  public final AppCompatTextView applyNoiseCancellingText;

  public final AppCompatTextView deleteText;

  public final AppCompatTextView echoMixText;

  public final AppCompatTextView equalizerMixText;

  public final AppCompatTextView mergeSegmentsText;

  public final AppCompatTextView pitchingVoiceText;

  public final AppCompatTextView renameText;

  public final AppCompatTextView reverbText;

  public final AppCompatTextView splitText;

  public final AppCompatTextView trimText;

  public final AppCompatTextView volumeText;

  /**
   * Receives the views in exactly the order bind passes them. Most parameters share the type
   * AppCompatTextView, so swapping two of them still compiles but wires a field to the wrong
   * option. Any change to this parameter list must be matched in the call at the end of bind.
   */
  public DialogSettingSegmentSoundBinding(ScrollView rootView,
      Barrier firstLineBarrier, Barrier fourthLineBarrier,
      Barrier secondLineBarrier, Barrier thirdLineBarrier,
      AppCompatTextView addBgMusicText,
      AppCompatTextView applyNoiseCancellingText, AppCompatTextView deleteText,
      AppCompatTextView echoMixText, AppCompatTextView equalizerMixText,
      AppCompatTextView mergeSegmentsText, AppCompatTextView pitchingVoiceText,
      AppCompatTextView renameText, AppCompatTextView reverbText,
      AppCompatTextView splitText, AppCompatTextView trimText,
      AppCompatTextView volumeText) {
    this.rootView = rootView;
    this.addBgMusicText = addBgMusicText;
    this.applyNoiseCancellingText = applyNoiseCancellingText;
    this.deleteText = deleteText;
    this.echoMixText = echoMixText;
    this.equalizerMixText = equalizerMixText;
    this.mergeSegmentsText = mergeSegmentsText;
    this.pitchingVoiceText = pitchingVoiceText;
    this.renameText = renameText;
    this.reverbText = reverbText;
    this.splitText = splitText;
    this.trimText = trimText;
    this.volumeText = volumeText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent with attachToRoot false means the XML root's layout parameters are not
   * resolved against any container. The caller must place the returned root itself, for example as
   * a dialog's content view.
   */
  public static DialogSettingSegmentSoundBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_setting_segment_sound, null, false));
  }

  /**
   * Checks the barriers first, then the text views in alphabetical ID order. If the layout lacked
   * txtRename, every lookup up to txtPitchingVoice would succeed, the txtRename check would break
   * out, and the exception would name txtRename.
   */
  public static DialogSettingSegmentSoundBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.firstLineBarrier;
      Barrier firstLineBarrier = rootView.findViewById(id);
      if (firstLineBarrier == null) {
        break missingId;
      }

      id = R.id.fourthLineBarrier;
      Barrier fourthLineBarrier = rootView.findViewById(id);
      if (fourthLineBarrier == null) {
        break missingId;
      }

      id = R.id.secondLineBarrier;
      Barrier secondLineBarrier = rootView.findViewById(id);
      if (secondLineBarrier == null) {
        break missingId;
      }

      id = R.id.thirdLineBarrier;
      Barrier thirdLineBarrier = rootView.findViewById(id);
      if (thirdLineBarrier == null) {
        break missingId;
      }

      id = R.id.txtAddBgMusic;
      AppCompatTextView addBgMusicText = rootView.findViewById(id);
      if (addBgMusicText == null) {
        break missingId;
      }

      id = R.id.txtApplyNoiseCancelling;
      AppCompatTextView applyNoiseCancellingText = rootView.findViewById(id);
      if (applyNoiseCancellingText == null) {
        break missingId;
      }

      id = R.id.txtDelete;
      AppCompatTextView deleteText = rootView.findViewById(id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.txtEchoMix;
      AppCompatTextView echoMixText = rootView.findViewById(id);
      if (echoMixText == null) {
        break missingId;
      }

      id = R.id.txtEqualizerMix;
      AppCompatTextView equalizerMixText = rootView.findViewById(id);
      if (equalizerMixText == null) {
        break missingId;
      }

      id = R.id.txtMergeSegments;
      AppCompatTextView mergeSegmentsText = rootView.findViewById(id);
      if (mergeSegmentsText == null) {
        break missingId;
      }

      id = R.id.txtPitchingVoice;
      AppCompatTextView pitchingVoiceText = rootView.findViewById(id);
      if (pitchingVoiceText == null) {
        break missingId;
      }

      id = R.id.txtRename;
      AppCompatTextView renameText = rootView.findViewById(id);
      if (renameText == null) {
        break missingId;
      }

      id = R.id.txtReverb;
      AppCompatTextView reverbText = rootView.findViewById(id);
      if (reverbText == null) {
        break missingId;
      }

      id = R.id.txtSplit;
      AppCompatTextView splitText = rootView.findViewById(id);
      if (splitText == null) {
        break missingId;
      }

      id = R.id.txtTrim;
      AppCompatTextView trimText = rootView.findViewById(id);
      if (trimText == null) {
        break missingId;
      }

      id = R.id.txtVolume;
      AppCompatTextView volumeText = rootView.findViewById(id);
      if (volumeText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a ScrollView, even when
      // every ID was found. A caller binding an included layout must pass its actual root.
      return new DialogSettingSegmentSoundBinding((ScrollView) rootView, firstLineBarrier,
          fourthLineBarrier, secondLineBarrier, thirdLineBarrier, addBgMusicText,
          applyNoiseCancellingText, deleteText, echoMixText, equalizerMixText, mergeSegmentsText,
          pitchingVoiceText, renameText, reverbText, splitText, trimText, volumeText);
    }
    // After a break, id still holds the ID whose lookup returned null. getResourceName turns it
    // into the full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
