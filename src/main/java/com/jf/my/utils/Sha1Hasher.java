/*
 * Computes SHA-1 digests in plain Java. digest pads the input, hashBlocks loads each 64-byte block
 * into the message schedule, and processBlock runs the 80 rounds and adds the result into
 * hashState. digestHex, hashString and hashStringWithCharset add hex encoding and string-to-byte
 * conversion on top of digest. The static sha1Hex gets its hash from the platform MessageDigest
 * instead. hashState and messageSchedule are instance fields reset on each call, so one instance
 * works through one digest at a time.
 */
package com.jf.my.utils;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha1Hasher {

    /**
     * Standard SHA-1 starting values; copied into hashState at the start of every hash, so the
     * same instance can hash successive inputs.
     */
    private final int[] initialHash = {0x67452301, 0xEFCDAB89, 0x98BADCFE, 0x10325476, 0xC3D2E1F0};

    /**
     * Running five-word hash; processBlock adds each block's result into it and digest writes it
     * out big-endian.
     */
    private int[] hashState = new int[5];
    /**
     * Holds the 80 expanded words of the block being processed; hashBlocks fills words 0 to 15 and
     * processBlock derives 16 to 79.
     */
    private int[] messageSchedule = new int[80];

    /**
     * Blocks are fed strictly in order because each one starts from the state the previous block
     * left in hashState; digest reads that state once this returns.
     */
    private int hashBlocks(byte[] input) {

        System.arraycopy(initialHash, 0, hashState, 0, initialHash.length);

        byte[] messageBlocks = padMessage(input);
        int numberOfBlocks = messageBlocks.length / 64;

        for (int currentBlock = 0; currentBlock < numberOfBlocks; currentBlock++) {

            for (int i = 0; i < 16; i++) {
                // Words are read big-endian, as SHA-1 requires, four bytes per word, sixteen words
                // per 64-byte block.
                messageSchedule[i] = readBigEndianInt(messageBlocks, currentBlock * 64 + i * 4);
            }

            processBlock();
        }

        return 20;
    }

    /**
     * Appends 0x80, zero bytes and the bit length as a 64-bit big-endian value, so the total is a
     * multiple of 64. For example, 3 bytes gives 3+1+52+8 = 64; 56 bytes has no room for 9 more in
     * its block, so it gets 72 pad bytes, 56+1+63+8 = 128; 60 bytes gets 68, also ending at 128.
     */
    private byte[] padMessage(byte[] input) {

        int numberOfBytesToPad = 0;
        int numberOfZeroBytesInPad = 0;

        int messageLength = input.length;
        int messageLengthModulo64 = messageLength % 64;

        //Determine the padding that should be applied to the message
        if (messageLengthModulo64 < 56) {
            // Fits in the current block: 55 bytes pads with exactly 9, leaving no zero bytes.
            numberOfBytesToPad = 64 - messageLengthModulo64;
            numberOfZeroBytesInPad = numberOfBytesToPad - 9;
        } else if (messageLengthModulo64 == 56) {
            numberOfBytesToPad = 64 + 8;
            numberOfZeroBytesInPad = numberOfBytesToPad - 9;
        } else {
            numberOfBytesToPad = 64 - messageLengthModulo64 + 64;
            numberOfZeroBytesInPad = numberOfBytesToPad - 9;
        }

        byte[] messageWithPadding = new byte[messageLength + numberOfBytesToPad];
        System.arraycopy(input, 0, messageWithPadding, 0, messageLength);

        int FIRST_PAD_BYTE = 0x80;
        messageWithPadding[messageLength] = (byte) FIRST_PAD_BYTE;

        for (int i = 0, j = messageLength + 1; i < numberOfZeroBytesInPad; i++, j++) {
            messageWithPadding[j] = 0;
        }

        //Generate a 64 bit integer that contains the size of the original message
        long messageSize = messageLength * 8L;
        // messageSize counts bits, so a 3-byte input records 24; these two low bytes are written
        // last.
        byte leastSignificantByte = (byte) (messageSize & 0xFF);
        byte nextSignificantByte = (byte) ((messageSize >> 8) & 0xFF);
        // Points at the last zero byte, so each pre-increment below lands on the next length byte;
        // for 3 input bytes it is 55 and the length fills bytes 56 to 63.
        int indexOfFirstPadByte = messageLength + 1 + numberOfZeroBytesInPad - 1;

        //Fill in the final 8 bytes containing the message size
        messageWithPadding[++indexOfFirstPadByte] = (byte) (messageSize >> 56);
        messageWithPadding[++indexOfFirstPadByte] = (byte) ((messageSize >> 48) & 0xFF);
        messageWithPadding[++indexOfFirstPadByte] = (byte) ((messageSize >> 40) & 0xFF);
        messageWithPadding[++indexOfFirstPadByte] = (byte) ((messageSize >> 32) & 0xFF);
        messageWithPadding[++indexOfFirstPadByte] = (byte) ((messageSize >> 24) & 0xFF);
        messageWithPadding[++indexOfFirstPadByte] = (byte) ((messageSize >> 16) & 0xFF);
        messageWithPadding[++indexOfFirstPadByte] = nextSignificantByte;
        messageWithPadding[++indexOfFirstPadByte] = leastSignificantByte;

        return messageWithPadding;
    }

    private void processBlock() {

        final int K_00 = 0x5A827999;
        final int K_20 = 0x6ED9EBA1;

        // Expands the 16 block words into 80 by XORing four earlier words and rotating left by
        // one.
        for (int t = 16; t <= 79; t++) {
            messageSchedule[t] = rotateLeft((messageSchedule[t - 3]
                    ^ messageSchedule[t - 8] ^
                    messageSchedule[t - 14] ^
                    messageSchedule[t - 16]), 1);
        }

        // Working copies of the five state words; hashState stays untouched until all 80 rounds
        // are done.
        int[] stateVars = new int[5];

        for (int i = 0; i < stateVars.length; i++) {
            stateVars[i] = hashState[i];
        }

        // Rounds 0 to 19 use the choose function; each round shifts the five words down one place
        // and rotates the old second word by 30 into the third.
        for (int t = 0; t <= 19; t++) {

            int tempVar = rotateLeft(stateVars[0], 5) +
                    ch(stateVars[1], stateVars[2], stateVars[3]) +
                    stateVars[4] +
                    messageSchedule[t] +
                    K_00;

            stateVars[4] = stateVars[3];
            stateVars[3] = stateVars[2];
            stateVars[2] = rotateLeft(stateVars[1], 30);
            stateVars[1] = stateVars[0];
            stateVars[0] = tempVar;

        }

        for (int t = 20; t <= 39; t++) {

            int tempVar = rotateLeft(stateVars[0], 5) +
                    parity(stateVars[1], stateVars[2], stateVars[3]) +
                    stateVars[4] +
                    messageSchedule[t] +
                    K_20;

            stateVars[4] = stateVars[3];
            stateVars[3] = stateVars[2];
            stateVars[2] = rotateLeft(stateVars[1], 30);
            stateVars[1] = stateVars[0];
            stateVars[0] = tempVar;
        }

        for (int t = 40; t <= 59; t++) {

            int tempVar = rotateLeft(stateVars[0], 5) +
                    majority(stateVars[1], stateVars[2], stateVars[3]) +
                    stateVars[4] +
                    messageSchedule[t] -
                    0x70E44324; //Same as adding 0x8F1BBCDC

            stateVars[4] = stateVars[3];
            stateVars[3] = stateVars[2];
            stateVars[2] = rotateLeft(stateVars[1], 30);
            stateVars[1] = stateVars[0];
            stateVars[0] = tempVar;
        }

        for (int t = 60; t <= 79; t++) {

            int tempVar = rotateLeft(stateVars[0], 5) +
                    parity(stateVars[1], stateVars[2], stateVars[3]) +
                    stateVars[4] +
                    messageSchedule[t] -
                    0x359D3E2A; //Same as adding 0xCA62C1D6

            stateVars[4] = stateVars[3];
            stateVars[3] = stateVars[2];
            stateVars[2] = rotateLeft(stateVars[1], 30);
            stateVars[1] = stateVars[0];
            stateVars[0] = tempVar;
        }

        // int overflow wraps, which gives the modulo 2^32 addition SHA-1 expects.
        for (int i = 0; i < stateVars.length; i++) {
            hashState[i] += stateVars[i];
        }

        // Clears the schedule so no words from this block carry into the next call.
        for (int i = 0; i < messageSchedule.length; i++) {
            messageSchedule[i] = 0;
        }
    }

    /**
     * Masking with 0xFF stops sign extension, so a byte of -1 contributes 0xFF instead of setting
     * all higher bits.
     */
    private int readBigEndianInt(byte[] bytes, int firstByteIndex) {
        return (bytes[firstByteIndex] & 0xFF) << 24 |
                (bytes[firstByteIndex + 1] & 0xFF) << 16 |
                (bytes[firstByteIndex + 2] & 0xFF) << 8 |
                (bytes[firstByteIndex + 3] & 0xFF);
    }

    /**
     * Inverse of readBigEndianInt; each cast keeps only the low 8 bits of its shift.
     */
    private void writeBigEndianInt(int i, byte[] buffer, int offset) {
        buffer[offset] = (byte) (i >>> 24);
        buffer[offset + 1] = (byte) (i >>> 16);
        buffer[offset + 2] = (byte) (i >>> 8);
        buffer[offset + 3] = (byte) i;
    }

    /**
     * Sign extension does no harm: byte -85 widens to 0xFFFFFFAB, and (>>> 4) & 0x0f still yields
     * 0xA, so the result is "AB".
     */
    private static String byteToHex(final byte b) {
        final char[] hexDigit = {
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
        };

        char[] hexChars = new char[]{hexDigit[(b >>> 4) & 0x0f], hexDigit[b & 0x0f]};
        return new String(hexChars);
    }

    /**
     * Two uppercase digits per byte, lowercased at the end, so a 20-byte digest becomes 40
     * lowercase characters.
     */
    private static String bytesToHex(final byte[] bytes) {

        String hex = "";

        for (int i = 0; i < bytes.length; i++) {
            hex += byteToHex(bytes[i]);
        }

        return hex.toLowerCase();
    }

    /**
     * Returns 20 bytes: the five state words written big-endian in order.
     */
    public byte[] digest(byte[] input) {

        hashBlocks(input);

        byte[] result = new byte[20];

        for (int i = 0; i < hashState.length; i++) {
            int word = hashState[i];
            writeBigEndianInt(word, result, i * 4);
        }

        return result;
    }


    public String digestHex(byte[] input) {
        return bytesToHex(digest(input));
    }


    /**
     * Uses the platform default charset, so the digest of non-ASCII text depends on that setting.
     */
    public String hashString(String input) {
        return digestHex(input.getBytes());
    }

    /**
     * An unknown charset name falls back to hashString and the default charset instead of
     * throwing.
     */
    public String hashStringWithCharset(String input, String charset) {
        try {
            return digestHex(input.getBytes(charset));
        } catch (UnsupportedEncodingException ex) {
            return hashString(input);
        }
    }


    /**
     * Independent of instance state: signum 1 keeps the BigInteger non-negative and %040x restores
     * leading zeros, giving 40 hex characters on success; if the algorithm is unavailable it
     * prints the trace and returns the empty string.
     */
    public static String sha1Hex(String input) {
        MessageDigest msdDigest = null;
        String hashValue = "";
        try {
            msdDigest = MessageDigest.getInstance("SHA1");
            msdDigest.update(input.getBytes());
            byte[] digest = msdDigest.digest();
            BigInteger bigInt = new BigInteger(1, digest);
            hashValue = String.format("%040x", bigInt);


        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return hashValue;
    }

    /**
     * Called only with 1, 5 and 30; the unsigned shift carries the high bits round to the low end.
     */
    private int rotateLeft(int value, int bits) {
        return (value << bits) | (value >>> (32 - bits));
    }

    private int ch(int b, int c, int d) {
        return (b & c) | ((~b) & d);
    }

    private int parity(int b, int c, int d) {
        return b ^ c ^ d;
    }

    private int majority(int b, int c, int d) {
        return (b & c) | (b & d) | (c & d);
    }

}
