/* Stand-in for the app's server: its store, in memory, seeded from seed.json. */
package com.no9.tzoba.server;

import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Tables of records (users, companies, posts, banners, deliveries, interviews, messages, works,
 * cards, orders, ...), each record a map with a string "id"; plus the codes sent by SMS and e-mail
 * and the uploaded files.
 */
public final class Store {
    private final Map<String, Map<String, Map<String, Object>>> tables = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> emailCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1000;

    Store(File seed) {
        Map<String, List<Map<String, Object>>> data = TzobaServer.GSON.fromJson(
                new String(TzobaServer.readFile(seed), StandardCharsets.UTF_8),
                new TypeToken<Map<String, List<Map<String, Object>>>>() {
                }.getType());
        for (Map.Entry<String, List<Map<String, Object>>> table : data.entrySet()) {
            for (Map<String, Object> record : table.getValue()) {
                insert(table.getKey(), normalize(record));
            }
        }
    }

    /** Whole numbers from the seed file as Integer, so they go out as 2, not 2.0. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> normalize(Map<String, Object> record) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> field : record.entrySet()) {
            Object value = field.getValue();
            if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
                value = ((Double) value).intValue();
            }
            out.put(field.getKey(), value);
        }
        return out;
    }

    public synchronized Map<String, Object> insert(String table, Map<String, Object> record) {
        if (record.get("id") == null) {
            record.put("id", String.valueOf(nextId++));
        }
        tables.computeIfAbsent(table, t -> new LinkedHashMap<>()).put(String.valueOf(record.get("id")), record);
        return record;
    }

    public synchronized List<Map<String, Object>> all(String table) {
        return new ArrayList<>(tables.computeIfAbsent(table, t -> new LinkedHashMap<>()).values());
    }

    public synchronized Map<String, Object> get(String table, String id) {
        return id == null ? null : tables.computeIfAbsent(table, t -> new LinkedHashMap<>()).get(id);
    }

    public synchronized Map<String, Object> find(String table, String field, Object value) {
        for (Map<String, Object> record : all(table)) {
            if (value != null && String.valueOf(value).equals(String.valueOf(record.get(field)))) {
                return record;
            }
        }
        return null;
    }

    public synchronized void remove(String table, String id) {
        tables.computeIfAbsent(table, t -> new LinkedHashMap<>()).remove(id);
    }

    /** A new six-digit code for the phone, as the SMS gateway would send it. */
    synchronized String newSmsCode(String phone) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        // No text message goes out: the code is only printed to standard output and kept for
        // checkSmsCode, where a real SMS gateway would deliver it to the phone.
        System.out.println("[sms] " + phone + ": 验证码 " + code);
        return code;
    }

    /** The last code sent to the phone (what the phone shows). */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    synchronized boolean checkSmsCode(String phone, String code) {
        return code != null && code.equals(smsCodes.get(phone));
    }

    synchronized String newEmailCode(String email) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        emailCodes.put(email, code);
        // No mail is sent: the code is only printed to standard output and kept for
        // checkEmailCode.
        System.out.println("[mail] " + email + ": 验证码 " + code);
        return code;
    }

    public synchronized String emailCode(String email) {
        return emailCodes.get(email);
    }

    synchronized boolean checkEmailCode(String email, String code) {
        return code != null && code.equals(emailCodes.get(email));
    }

    /** Keeps an uploaded file; its stored name. */
    public synchronized String saveFile(String name, byte[] content) {
        String stored = (nextId++) + "_" + (name == null ? "file" : name.replaceAll("[^A-Za-z0-9._-]", "_"));
        files.put(stored, content);
        return stored;
    }

    public synchronized byte[] file(String stored) {
        if (!files.containsKey(stored) && stored.startsWith("placeholder_")) {
            files.put(stored, placeholderPng(stored.hashCode()));
        }
        return files.get(stored);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static String hash(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(String.valueOf(password).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A small one-colour PNG for seeded pictures (logos, banners). */
    static byte[] placeholderPng(int seed) {
        int w = 64;
        int h = 32;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0; y < h; y++) {
            raw[y * (1 + w * 3)] = 0;
            for (int x = 0; x < w; x++) {
                int i = y * (1 + w * 3) + 1 + x * 3;
                raw[i] = (byte) (seed >> 16);
                raw[i + 1] = (byte) (seed >> 8);
                raw[i + 2] = (byte) seed;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            zipped.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(png, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", zipped.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.ISO_8859_1);
        writeInt(png, data.length);
        png.write(typeBytes, 0, 4);
        png.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(png, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }
}
