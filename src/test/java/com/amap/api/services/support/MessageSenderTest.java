package com.amap.api.services.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/**
 * Messages of the car link go out through MessageSender and come back through MessageSocket with
 * the same command and fields.
 */
public class MessageSenderTest {

    /** Socket over in-memory streams. */
    static final class MemorySocket extends Socket {
        final InputStream in;
        final ByteArrayOutputStream out = new ByteArrayOutputStream();

        MemorySocket(byte[] input) {
            this.in = new ByteArrayInputStream(input);
        }

        @Override
        public InputStream getInputStream() {
            return in;
        }

        @Override
        public OutputStream getOutputStream() {
            return out;
        }
    }

    private static IntValueHolder roundTrip(IntValueHolder message) throws IOException {
        MemorySocket writeSide = new MemorySocket(new byte[0]);
        new MessageSender(new MessageSocket(writeSide)).dispatch(message);
        assertTrue(writeSide.out.size() > 10);
        return new MessageSocket(new MemorySocket(writeSide.out.toByteArray())).readMessage();
    }

    @Test
    public void fileTransferAndTransferRequestKeepTheirFields() throws IOException {
        FileTransferMessage read = (FileTransferMessage) roundTrip(
                new FileTransferMessage(5, 11L, 22L, 1024L, "route.txt", "info"));
        assertEquals(7, read.value);
        assertEquals(5, read.transferId);
        assertEquals(11L, read.srcComId);
        assertEquals(22L, read.dstComId);
        assertEquals(1024L, read.length);
        assertEquals("route.txt", read.filename);
        assertEquals("info", read.attachInfo);

        TransferRequest request = (TransferRequest) roundTrip(new TransferRequest(5, 0L, "127.0.0.1", 9000, 1));
        assertEquals(8, request.value);
        assertEquals("127.0.0.1", request.ip);
        assertEquals(9000, request.port);
        assertEquals(1, request.accept);
    }

    @Test
    public void componentMessagesKeepTheirIds() throws IOException {
        ComponentListMessage list = (ComponentListMessage) roundTrip(
                new ComponentListMessage(new ArrayList<>(Arrays.asList(3L, 4L))));
        assertEquals(4, list.value);
        assertEquals(Arrays.asList(3L, 4L), list.componentIds);

        ComponentCommandMessage command = (ComponentCommandMessage) roundTrip(new ComponentCommandMessage(42L));
        assertEquals(5, command.value);
        assertEquals(42L, command.componentId);
    }
}
