/*
 * A RecorderException subtype that reports type code 3 through getType.
 */
package com.solrilin.podcastmaker.management.recorder;

import androidx.annotation.Keep;

import unnamed.RecorderException;

@Keep
public class RecorderInitException extends RecorderException {


  @Override
  public int getType() {
    return 3;
  }
}
