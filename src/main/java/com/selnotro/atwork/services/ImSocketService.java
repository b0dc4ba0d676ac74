/*
 * One static connection is shared by every caller. checkConnection starts a single daemon reader
 * thread. That thread asks the API server for the IM port and a ticket, opens the socket on the
 * API host, writes the handshake and then reads frames until the socket fails or is closed.
 * sConnected turns true only when a connect ack reaches the current reader; until then sendMessage
 * queues posts in sPendingMessages and flushPending drains them. closeConnection detaches the
 * reader by clearing sReaderThread, and each reader checks isCurrentReader before touching shared
 * state, so a thread winding down cannot mark a newer connection as dropped.
 */
package com.selnotro.atwork.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.selnotro.atwork.api.sdk.UrlConstantManager;
import com.selnotro.atwork.infrastructure.newmessage.ConnectAckTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.ConnectTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.PingMessage;
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.message.Message;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.utils.LogUtil;
import com.velbevan.db.service.repository.MessageRepository;
import com.velbevan.w6s.im.sdk.protocol.Protocol;
import com.velbevan.w6s.im.sdk.protocol.handler.EncodeHandler;
import com.velbevan.w6s.im.sdk.protocol.v3.handler.send.DigestEncodeHandler;
import com.velbevan.w6s.im.sdk.protocol.v3.handler.send.MessageDataEncodeHandler;
import com.velbevan.w6s.im.sdk.protocol.v3.handler.send.MessageEncodeHandler;
import com.velbevan.w6s.im.sdk.protocol.v3.handler.send.QosEncodeHandler;
import com.velbevan.w6s.im.sdk.protocol.v3.handler.send.TypeEncodeHandler;
import com.velbevan.w6s.im.sdk.protocol.v3.serialization.GsonFormatMessageDecoder;
import com.velbevan.w6s.im.sdk.protocol.v3.serialization.GsonFormatMessageEncoder;
import com.w6s.W6sKt;

import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The live IM connection of the signed-in user: a socket to the IM server (whose address the API
 * server gives at "im-endpoint"), v3 frames [type << 4][digest length][digest][length:2][data].
 * It sends the handshake, then posts; received posts, acks and receipts go to the post receivers
 * (ChatService registers itself as one when it loads).
 */
public class ImSocketService extends Service {

    private static final String TAG = "[im]";

    /**
     * Held while the reader thread and socket fields change and while a frame is written.
     */
    private static final Object sLock = new Object();
    /**
     * Volatile because sendMessage, writeFrame and isCurrentReader read these fields without the
     * lock from other threads.
     */
    private static volatile Socket sSocket;
    private static volatile boolean sConnected = false;
    private static volatile Thread sReaderThread;
    /**
     * Posts waiting for an acknowledged connection, in queue order; a failed send puts its post
     * back at the tail, so that post then goes after the others.
     */
    private static final ConcurrentLinkedQueue<PostTypeMessage> sPendingMessages = new ConcurrentLinkedQueue<>();

    /**
     * encode applies these in this order, each handler taking the Protocol the previous one
     * returned; the digest handler is given a function that returns Protocol.EMPTY for every
     * message.
     */
    private static final List<EncodeHandler> ENCODE_HANDLERS = Arrays.asList(
            new TypeEncodeHandler(),
            new QosEncodeHandler(),
            new MessageDataEncodeHandler(new GsonFormatMessageEncoder()),
            new DigestEncodeHandler(message -> Protocol.EMPTY),
            new MessageEncodeHandler()
    );

    private static final GsonFormatMessageDecoder DECODER = new GsonFormatMessageDecoder();

    /** Where the posts that arrive on the connection go. */
    public interface OnPostReceivedListener {
        void onPostReceived(PostTypeMessage message);
    }

    /**
     * Copy-on-write, so deliver can iterate on the reader thread while receivers are added or
     * removed elsewhere without a ConcurrentModificationException.
     */
    private static final List<OnPostReceivedListener> sPostReceivers = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The chat service that handles received posts; loading it registers it as a receiver. */
    private static final String CHAT_SERVICE = "com.selnotro.atwork.modules.chat.service.ChatService";

    public static void addPostReceiver(OnPostReceivedListener listener) {
        // Adding the same listener twice keeps a single entry, so it is not called twice for one
        // post.
        if (!sPostReceivers.contains(listener)) {
            sPostReceivers.add(listener);
        }
    }

    public static void removePostReceiver(OnPostReceivedListener listener) {
        sPostReceivers.remove(listener);
    }

    private static void deliver(PostTypeMessage message) {
        // The chat service class is loaded by name before the loop so that its registration can
        // happen first; if the list is still empty afterwards, the post reaches no receiver.
        if (sPostReceivers.isEmpty()) {
            try {
                Class.forName(CHAT_SERVICE);
            } catch (ClassNotFoundException e) {
                LogUtil.e(TAG, "no chat service to take the post " + message.deliveryId);
            }
        }
        // Runs on the reader thread, so a slow receiver delays the reading of the next frame.
        for (OnPostReceivedListener receiver : sPostReceivers) {
            receiver.onPostReceived(message);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        checkConnection(this);
        // START_STICKY asks the system to recreate the service after killing it, which runs
        // onStartCommand and so checkConnection again.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // No binding is offered; callers use the static methods instead.
        return null;
    }

    public static boolean isConnected() {
        return sConnected;
    }

    /** Connects in the background when signed in and not connected yet. */
    public static void checkConnection(Context context) {
        synchronized (sLock) {
            // A live reader means a connection is being made or is in use, so a second call starts
            // nothing; a reader detached by closeConnection is null here and does not block a new
            // one.
            if (null != sReaderThread && sReaderThread.isAlive()) {
                return;
            }
            // Signed out: the endpoint query and the handshake both need the access token, so
            // there is nothing to connect with.
            if (!LoginUserInfo.getInstance().isLogin(context)) {
                return;
            }
            // The thread keeps the application context rather than this service or a screen, so
            // nothing short-lived is held for the life of the connection.
            Context appContext = context.getApplicationContext();
            sReaderThread = new Thread(() -> runConnection(appContext), "im-socket");
            // Daemon, so this thread does not keep the process's JVM from exiting.
            sReaderThread.setDaemon(true);
            sReaderThread.start();
        }
    }

    public static void closeConnection() {
        synchronized (sLock) {
            // the reader thread of this connection is done with: a following checkConnection starts a
            // fresh one even while the old thread is still winding down (it then leaves the state alone)
            sReaderThread = null;
            sConnected = false;
            Socket socket = sSocket;
            sSocket = null;
            if (null != socket) {
                try {
                    // Closing the socket makes the reader's blocking read throw, which ends its
                    // loop; its finally then sees it is no longer current and leaves sConnected
                    // and sSocket alone.
                    socket.close();
                } catch (IOException e) {
                    LogUtil.e(TAG, "close socket -> " + e.getMessage());
                }
            }
        }
    }

    /**
     * Drops the posts still waiting for a connection: those of an account that signs out go out on no other's.
     * Its chat messages are kept as not sent (before the account's store closes), to be sent again from their mark.
     */
    public static void clearPendingMessages() {
        PostTypeMessage message;
        // Polls until the queue is empty.
        while (null != (message = sPendingMessages.poll())) {
            if (message instanceof ChatPostMessage) {
                // Only chat posts are stored as not sent; posts of other types are dropped.
                message.chatStatus = ChatStatus.Not_Send;
                MessageRepository.getInstance().updateMessage((ChatPostMessage) message);
            }
        }
    }

    /**
     * Sends a post on the connection. Returns false when there is no connection yet; the message is
     * then kept and sent once the handshake is acknowledged.
     */
    public static boolean sendMessage(PostTypeMessage message) {
        // Not connected covers both having no socket and having a socket whose handshake has not
        // been acknowledged yet.
        if (!sConnected) {
            sPendingMessages.add(message);
            // checkConnection only starts a thread and returns, so the handshake is normally still
            // pending here and the ack's flushPending sends the message later; the recheck covers
            // an ack that came in meanwhile, and the call returns false either way.
            checkConnection(W6sKt.getCtxApp());
            if (sConnected) {
                flushPending();
            }
            return false;
        }
        try {
            // Success means the frame was written and flushed to the socket, not that the server
            // has received it.
            writeFrame(encode(message));
            return true;
        } catch (Exception e) {
            LogUtil.e(TAG, "send message fail -> " + e.getMessage());
            // Queued again before closing, so the post goes out after the next handshake;
            // closeConnection does not reconnect, and the next sendMessage or checkConnection
            // does.
            sPendingMessages.add(message);
            closeConnection();
            return false;
        }
    }

    private static void runConnection(Context context) {
        Socket socket = null;
        try {
            // Only the host of the API URL is used; the port comes from the endpoint's "port"
            // value.
            URL apiUrl = new URL(UrlConstantManager.getInstance().getApiUrl());
            JSONObject endpoint = queryImEndpoint(context);
            socket = new Socket();
            // The connect attempt gives up after 10 seconds and ends this reader with an
            // exception.
            socket.connect(new InetSocketAddress(apiUrl.getHost(), endpoint.getInt("port")), 10_000);
            synchronized (sLock) {
                // closeConnection may have run during the endpoint query or the connect; a
                // detached reader then returns without publishing its socket, and finally closes
                // that socket.
                if (!isCurrentReader()) {
                    return;
                }
                sSocket = socket;
            }
            // The handshake is the first frame written on the socket; posts wait in the queue
            // until the ack arrives.
            writeFrame(handshakeFrame(context, endpoint.getString("ticket")));
            // Returns only through an exception, or when a connect ack reaches a detached reader,
            // so this reader lasts as long as its connection.
            readLoop(socket.getInputStream());
        } catch (Exception e) {
            LogUtil.e(TAG, "connection ended -> " + e.getMessage());
        } finally {
            synchronized (sLock) {
                // Only the current reader may clear sConnected; a detached one would otherwise
                // mark a newer connection as down.
                if (isCurrentReader()) {
                    sConnected = false;
                }
                // sSocket is cleared only while it still holds this reader's socket, never one
                // opened later.
                if (socket == sSocket) {
                    sSocket = null;
                }
            }
            if (null != socket) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** This thread reads the connection in use (not one that closeConnection let go). */
    private static boolean isCurrentReader() {
        return Thread.currentThread() == sReaderThread;
    }

    /** The IM port that the API server publishes, and a one-time ticket for this user's handshake. */
    private static JSONObject queryImEndpoint(Context context) throws Exception {
        // The reply is read as {"result":{...}}; runConnection then needs "port" and "ticket" in
        // it, and getInt or getString throws if either is missing, ending the attempt.
        String url = UrlConstantManager.getInstance().getApiUrl() + "im-endpoint?access_token="
                + LoginUserInfo.getInstance().getLoginUserAccessToken(context);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // An HTTP error status makes getInputStream throw, ending this connection attempt.
        try (InputStream in = connection.getInputStream()) {
            byte[] bytes = readAll(in);
            JSONObject json = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
            return json.getJSONObject("result");
        } finally {
            connection.disconnect();
        }
    }

    private static void readLoop(InputStream inputStream) throws Exception {
        DataInputStream in = new DataInputStream(inputStream);
        while (true) {
            // The high four bits of the first byte are the type, e.g. 0x35 gives type 3; the next
            // byte counts digest bytes to skip; then a two-byte big-endian length allows up to
            // 65535 data bytes. End of stream throws EOFException, ending the loop.
            int first = in.readUnsignedByte();
            int type = (first >> 4) & 0x0F;
            int digestLength = in.readUnsignedByte();
            in.skipBytes(digestLength);
            int length = in.readUnsignedShort();
            byte[] data = new byte[length];
            in.readFully(data);
            Message message = DECODER.getMessage(type, data);
            // A frame the decoder turns into no message is skipped; its bytes are already
            // consumed, so the stream stays aligned on the next frame.
            if (null == message) {
                continue;
            }
            if (message instanceof ConnectAckTypeMessage) {
                // An ack that reaches a reader closeConnection let go ends that reader without
                // marking anything connected.
                if (!isCurrentReader()) {
                    return;
                }
                sConnected = true;
                flushPending();
            } else if (message instanceof PingMessage) {
                // A ping is answered at once from the reader thread.
                writeFrame(encode(new com.selnotro.atwork.infrastructure.newmessage.PongMessage()));
            } else if (message instanceof PostTypeMessage) {
                deliver((PostTypeMessage) message);
            }
        }
    }

    private static void flushPending() {
        PostTypeMessage message;
        // Stops as soon as the connection drops; if a write fails, that post goes back at the tail
        // and the rest stay queued for the next connection.
        while (sConnected && null != (message = sPendingMessages.poll())) {
            try {
                writeFrame(encode(message));
            } catch (Exception e) {
                sPendingMessages.add(message);
                return;
            }
        }
    }

    private static byte[] encode(Message message) throws Exception {
        Protocol protocol = new Protocol(message);
        for (EncodeHandler handler : ENCODE_HANDLERS) {
            // The list order is the build order of the frame.
            protocol = handler.encode(protocol);
        }
        return protocol.getContent();
    }

    /**
     * The handshake is not a post: its data is the JSON of the client id, device id, nonce (the
     * endpoint's ticket), time and the HMAC-SHA256 of "clientId:nonce:timestamp" under the access
     * token.
     */
    private static byte[] handshakeFrame(Context context, String ticket) throws Exception {
        ConnectTypeMessage connect = new ConnectTypeMessage();
        connect.clientId = LoginUserInfo.getInstance().getLoginUserId(context);
        connect.deviceId = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        connect.nonce = ticket;
        connect.timestamp = System.currentTimeMillis();
        String token = LoginUserInfo.getInstance().getLoginUserAccessToken(context);
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(token.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        // E.g. client id u1, ticket t9 and time 1000 sign "u1:t9:1000"; HmacSHA256 gives 32 bytes,
        // which the loop below turns into 64 lowercase hex characters.
        byte[] sign = mac.doFinal((connect.clientId + ":" + connect.nonce + ":" + connect.timestamp).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : sign) {
            // %02x keeps the leading zero, e.g. 0x0a becomes "0a" rather than "a", and a negative
            // byte such as -1 becomes "ff".
            hex.append(String.format("%02x", b));
        }
        connect.signature = hex.toString();

        JSONObject json = new JSONObject();
        json.put("client_id", connect.clientId);
        json.put("device_id", connect.deviceId);
        json.put("nonce", connect.nonce);
        json.put("timestamp", connect.timestamp);
        json.put("signature", connect.signature);

        // Only the type and the JSON data are set, and only MessageEncodeHandler runs; the type,
        // QoS, data and digest handlers that encode applies are not used here.
        Protocol protocol = new Protocol(connect);
        protocol.setType(connect.getMsgType());
        protocol.setMessageData(json.toString().getBytes(StandardCharsets.UTF_8));
        return new MessageEncodeHandler().encode(protocol).getContent();
    }

    private static void writeFrame(byte[] frame) throws IOException {
        // Read once, so a concurrent closeConnection cannot clear the field between the check and
        // the write; a closed socket makes the write throw instead.
        Socket socket = sSocket;
        if (null == socket) {
            throw new IOException("no connection");
        }
        // Frames from the reader thread (pongs and flushes) and from senders are written under one
        // lock, so their bytes never interleave on the stream.
        synchronized (sLock) {
            OutputStream out = socket.getOutputStream();
            out.write(frame);
            out.flush();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
