package com.android.sears.corenative.modals.certona;

/**
 * A recommendations response; its body is the "resonance".
 */
public class CertonaResponse {

    private Resonance resonance;

    public Resonance getResonance() {
        return resonance;
    }
}
