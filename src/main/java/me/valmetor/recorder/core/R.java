package me.valmetor.recorder.core;

public final class R {
  private R() {}
}
