/*
 * Stores any Serializable object in a private SharedPreferences file named by prefsName. put
 * writes the object with Java serialization and saves it as a Base64 string under the key. get
 * reverses these steps, and clear empties the whole file. A missing key, or a failed read or
 * write, prints the exception and leaves the stored data unchanged; on a failed read, get returns
 * null.
 */
package com.example.android_tksm.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

/**
 * 将对象序列化为Base64后保存在SharedPreferences中
 */

public class PrefsStore {

    Context context;
    String prefsName;

    public PrefsStore(Context context, String prefsName) {

        this.context = context;
        this.prefsName = prefsName;
    }

    public <T> T get(String key, Class<T> cls) {

        T obj = null;
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Returns null for an absent key rather than decoding a missing string.
        if (sharedPreferences.contains(key)) {
            String objBase64 = sharedPreferences.getString(key, null);
            byte[] buffer = Base64.decode(objBase64, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(bais);
                // The cast is unchecked, so a stored object of another type fails with
                // ClassCastException where the caller assigns the result, not here.
                obj = (T) ois.readObject();
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (bais != null)
                        bais.close();
                    if (ois != null)
                        ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return obj;
    }

    public void clear() {

        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Removes every key in this prefsName file, not only those written by put.
        editor.clear();
        editor.commit();
    }

    public void put(String key, Object obj) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = null;
        try {
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            // A non-Serializable obj throws NotSerializableException, which is an IOException. It
            // is caught below and nothing is stored.
            objectOutputStream.writeObject(obj);
            String objBase64 = new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, objBase64);
            // commit writes synchronously, so a get right after put sees the new value.
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (byteArrayOutputStream != null)
                    byteArrayOutputStream.close();
                if (objectOutputStream != null)
                    objectOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
