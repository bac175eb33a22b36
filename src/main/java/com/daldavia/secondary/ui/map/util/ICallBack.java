package com.daldavia.secondary.ui.map.util;

/**
 * Callback of the speech synthesis behind TTS.
 */
public interface ICallBack {
}
