package me.valmetor.recorder.mixRecorder;

public final class R {
  private R() {}
}
