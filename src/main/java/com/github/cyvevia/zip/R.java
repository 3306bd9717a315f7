package com.github.cyvevia.zip;

public final class R {
  private R() {
  }
}
