/*
 * Decrypts SM4 ciphertext block by block under a 16-byte key, with no chaining between blocks,
 * then strips trailing padding. The decryption key schedule is expanded inline into 32 round keys
 * stored last-first and handed to a fresh Sm4Engine. Each 16-byte block then runs through that
 * engine's state array and Sm4Engine's round function. Nothing is kept between calls, since every
 * call builds its own engine.
 */
package com.huawei.hms;

import unnamed.BytePack;
import unnamed.ShortInputException;
import unnamed.ShortOutputException;
import unnamed.Sm4Engine;
import unnamed.Sm4KeyParam;

/**
 * SM4加密算法
 */
public class CoordinateSecurity {
    /**
     * The output has the input's length but only whole 16-byte blocks are decrypted, so 20 input
     * bytes give one decrypted block plus four zero bytes, and that zero last byte then skips
     * unpadding.
     */
    public static byte[] decrypt(byte[] key, byte[] data) {
        Sm4Engine engine = new Sm4Engine();
        byte[] keyBytes = new Sm4KeyParam(key, key.length).key;
        // A key that does not come out as exactly 16 bytes is rejected before any work is done.
        if (keyBytes.length != 16) {
            throw new IllegalArgumentException("SM4 requires a 128 bit key");
        }
        int[] roundKeys = new int[32];
        int[] keyWords = new int[4];
        keyWords[0] = BytePack.bigEndianToInt(keyBytes, 0);
        keyWords[1] = BytePack.bigEndianToInt(keyBytes, 4);
        keyWords[2] = BytePack.bigEndianToInt(keyBytes, 8);
        keyWords[3] = BytePack.bigEndianToInt(keyBytes, 12);
        int[] k = new int[4];
        // Key words are big-endian 32-bit reads of the key, each XORed with its FK constant before
        // expansion.
        k[0] = keyWords[0] ^ Sm4Engine.FK[0];
        k[1] = keyWords[1] ^ Sm4Engine.FK[1];
        k[2] = keyWords[2] ^ Sm4Engine.FK[2];
        k[3] = keyWords[3] ^ Sm4Engine.FK[3];
        // 解密用的轮密钥按逆序存放
        int t = Sm4Engine.tau(k[1] ^ k[2] ^ k[3] ^ Sm4Engine.CK[0]);
        // The first four round keys land at indices 31 down to 28 so the block loop, which walks
        // upward from 0, applies them last; this reversal turns the shared round function into
        // decryption.
        roundKeys[31] = k[0] ^ t ^ Sm4Engine.rotateLeft(t, 13) ^ Sm4Engine.rotateLeft(t, 23);
        t = Sm4Engine.tau(k[2] ^ k[3] ^ roundKeys[31] ^ Sm4Engine.CK[1]);
        roundKeys[30] = k[1] ^ t ^ Sm4Engine.rotateLeft(t, 13) ^ Sm4Engine.rotateLeft(t, 23);
        t = Sm4Engine.tau(k[3] ^ roundKeys[31] ^ roundKeys[30] ^ Sm4Engine.CK[2]);
        roundKeys[29] = k[2] ^ t ^ Sm4Engine.rotateLeft(t, 13) ^ Sm4Engine.rotateLeft(t, 23);
        t = Sm4Engine.tau(roundKeys[31] ^ roundKeys[30] ^ roundKeys[29] ^ Sm4Engine.CK[3]);
        roundKeys[28] = k[3] ^ t ^ Sm4Engine.rotateLeft(t, 13) ^ Sm4Engine.rotateLeft(t, 23);
        // Each further key mixes the three just produced with CK[31 - i] and folds in the key four
        // places behind; for example, i = 27 uses keys 30, 29 and 28, CK[4] and key 31.
        for (int i = 27; i >= 0; i--) {
            t = Sm4Engine.tau(roundKeys[i + 3] ^ roundKeys[i + 2] ^ roundKeys[i + 1] ^ Sm4Engine.CK[31 - i]);
            roundKeys[i] = roundKeys[i + 4] ^ t ^ Sm4Engine.rotateLeft(t, 13) ^ Sm4Engine.rotateLeft(t, 23);
        }
        engine.roundKeys = roundKeys;
        byte[] out = new byte[data.length];
        int blocks = data.length / 16;
        for (int block = 0; block < blocks; block++) {
            int offset = block * 16;
            if (engine.roundKeys == null) {
                throw new IllegalStateException("SM4 not initialised");
            } else if (data.length >= offset + 16) {
                if (out.length >= offset + 16) {
                    int[] state = engine.state;
                    state[0] = BytePack.bigEndianToInt(data, offset + 0);
                    state[1] = BytePack.bigEndianToInt(data, offset + 4);
                    state[2] = BytePack.bigEndianToInt(data, offset + 8);
                    state[3] = BytePack.bigEndianToInt(data, offset + 12);
                    int round = 0;
                    // Eight passes of four steps make 32 rounds, each replacing one state word
                    // from the other three words and the next round key.
                    while (round < 32) {
                        state[0] = state[0] ^ Sm4Engine.roundFunction(state[1] ^ state[2] ^ state[3] ^ engine.roundKeys[round]);
                        state[1] = state[1] ^ Sm4Engine.roundFunction(state[2] ^ state[3] ^ state[0] ^ engine.roundKeys[round + 1]);
                        state[2] = state[2] ^ Sm4Engine.roundFunction(state[3] ^ state[0] ^ state[1] ^ engine.roundKeys[round + 2]);
                        state[3] = state[3] ^ Sm4Engine.roundFunction(state[0] ^ state[1] ^ state[2] ^ engine.roundKeys[round + 3]);
                        round += 4;
                    }
                    // 交换 state[0]/state[3] 与 state[1]/state[2]
                    state[0] = state[0] ^ state[3];
                    state[3] = state[3] ^ state[0];
                    state[0] = state[0] ^ state[3];
                    state[1] = state[1] ^ state[2];
                    state[2] = state[2] ^ state[1];
                    state[1] = state[1] ^ state[2];
                    // Reversing the word order is SM4's final output step, and the XOR swap above
                    // does it without a temporary.
                    BytePack.intToBigEndian(state[0], offset + 0, out);
                    BytePack.intToBigEndian(state[1], offset + 4, out);
                    BytePack.intToBigEndian(state[2], offset + 8, out);
                    BytePack.intToBigEndian(state[3], offset + 12, out);
                } else {
                    throw new ShortOutputException("output buffer too short");
                }
            } else {
                throw new ShortInputException("input buffer too short");
            }
        }
        // Only the last byte is read: a value from 1 to 16 drops that many bytes, so 32 bytes
        // ending in 4 give 28. As a signed byte, anything from 128 up is negative and keeps the
        // buffer whole, as do lengths 0 and 1.
        int outLength = out.length;
        if (outLength <= 1) {
            return out;
        }
        byte padding = out[outLength - 1];
        if (!(padding <= 0 || padding > 16)) {
            byte[] unpadded = new byte[(outLength - padding)];
            System.arraycopy(out, 0, unpadded, 0, outLength - padding);
            return unpadded;
        }
        return out;
    }
}
