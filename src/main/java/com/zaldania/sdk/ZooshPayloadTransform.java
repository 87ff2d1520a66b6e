/*
 * Step that ZooshTransmit.preparePayload applies to the payload in list order, logging its
 * getName.
 */
package com.zaldania.sdk;

public interface ZooshPayloadTransform {
    String getName();

    byte[] transform(byte[] bArr);
}
