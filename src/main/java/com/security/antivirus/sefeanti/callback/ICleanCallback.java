/*
 * Callback contract with three hooks for a clean operation: begin, progress and finish.
 */
package com.security.antivirus.sefeanti.callback;

public interface ICleanCallback {
    void onBegin();
    void onProgress( );
    void onFinish( );
}
