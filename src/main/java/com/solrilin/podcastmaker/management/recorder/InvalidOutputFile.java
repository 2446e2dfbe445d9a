/*
 * A RecorderException subtype that reports type code 2 through getType.
 */
package com.solrilin.podcastmaker.management.recorder;

import androidx.annotation.Keep;

import unnamed.RecorderException;

@Keep
public class InvalidOutputFile extends RecorderException {

  @Override
  public int getType() {
    return 2;
  }
}
