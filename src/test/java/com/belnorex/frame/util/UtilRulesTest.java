/*
 * Tests rules of the app's utility classes that other code depends on. They cover JSON mapping of
 * an album model, including a byte field, booleans and an array; the MD5 sent for a password; and
 * the random AES key that AlgorithmUtil seals with RSA. They also cover PropertiesUtil values
 * outliving one instance, age in whole years, and image compression done on a background thread.
 */
package com.belnorex.frame.util;

import android.graphics.Bitmap;

import com.belnorex.frame.util.encrypt.AlgorithmUtil;
import com.belnorex.frame.util.encrypt.MD5;
import com.belnorex.meng.AppTestCase;
import com.belnorex.meng.model.UserAlbumModel;
import com.belnorex.meng.util.ImageCompressUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class UtilRulesTest extends AppTestCase {

    @Test
    public void jsonReadsBooleanByteAndListFieldsAsTheServerSendsThem() {
        // Json2List maps a JSON array onto model objects of the given class.
        List<UserAlbumModel> albums = JsonUtil.Json2List(
                "[{\"id\":7,\"type\":2,\"buy\":true,\"collect\":false,\"urls\":[\"a.jpg\",\"b.jpg\"]}]", UserAlbumModel.class);
        UserAlbumModel album = albums.get(0);
        assertEquals(7, album.getId());
        // type arrives as a JSON number and must fit the model's byte field.
        assertEquals((byte) 2, album.getType());
        assertTrue(album.isBuy());
        assertFalse(album.isCollect());
        // A JSON array of strings maps onto a String array.
        assertArrayEquals(new String[]{"a.jpg", "b.jpg"}, album.getUrls());
        // Writing the model back to JSON and reading it again keeps the boolean.
        assertEquals(album.isBuy(), JsonUtil.Json2T(JsonUtil.Object2Json(album), UserAlbumModel.class).isBuy());
        // Text that isn't JSON gives null instead of an exception.
        assertNull(JsonUtil.Json2T("not json", UserAlbumModel.class));
    }

    @Test
    public void passwordIsSentAsItsMd5() {
        // The expected value is a 32-character lower-case hex digest of the password.
        assertEquals("e14fcd72fc01736928c70c08a0328de5", MD5.md5Password("123456"));
    }

    @Test
    public void eachEncryptionSealsAFreshRandomAesKey() throws Exception {
        // A fresh RSA pair per run: the public key is passed as Base64 of its encoded form, and
        // the private key decrypts what comes back.
        KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        List<Set<Character>> seen = new ArrayList<>();
        for (int n = 0; n < 20; n++) {
            // ret[1] is Base64 of the hex of RSA("md5,key")
            String hex = new String(Base64.getDecoder().decode(AlgorithmUtil.encryptByPublicKey("萌",
                    Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()))[1]));
            // Turns the hex text back into bytes, two digits per byte, so "0a" becomes 10.
            byte[] sealed = new byte[hex.length() / 2];
            for (int i = 0; i < sealed.length; i++) {
                sealed[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            // The decrypted text holds two parts split by a comma; the second is the AES key,
            // which must be 16 characters.
            String key = new String(rsa.doFinal(sealed), "UTF-8").split(",")[1];
            assertEquals(16, key.length());
            // Collects, for each key position, every character seen across the 20 runs.
            for (int i = 0; i < key.length(); i++) {
                if (n == 0) {
                    seen.add(new HashSet<Character>());
                }
                seen.get(i).add(key.charAt(i));
            }
        }
        for (Set<Character> chars : seen) {
            // Each position must take at least two values in 20 runs, so no character of the key
            // is fixed.
            assertTrue("no character of the key is fixed", chars.size() > 1);
        }
    }

    @Test
    public void propertiesKeepAValueAcrossInstances() {
        PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.SEARCH_WORD, "萌");
        PropertiesUtil.getInstance().setBoolean(PropertiesUtil.SpKey.YDY, true);
        // A new instance reads what the singleton wrote, so the values live in storage shared by
        // all instances.
        assertEquals("萌", new PropertiesUtil().getString(PropertiesUtil.SpKey.SEARCH_WORD, ""));
        assertTrue(new PropertiesUtil().getBoolean(PropertiesUtil.SpKey.YDY, false));
        PropertiesUtil.getInstance().remove(PropertiesUtil.SpKey.SEARCH_WORD);
        // After remove the default comes back.
        assertEquals("", PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.SEARCH_WORD, ""));
    }

    @Test
    public void ageAndBirthAreWholeYears() {
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -20);
        // Born 20 years ago less one day: the 20th birthday is tomorrow, so the age is still 19.
        birth.add(Calendar.DAY_OF_YEAR, 1);
        assertEquals(19, DateUtil.birth2Age(birth.getTimeInMillis()));
        // Turning an age of 25 into a birth time and back gives 25 again.
        assertEquals(25, com.belnorex.meng.util.DateUtil.birth2Age(com.belnorex.meng.util.DateUtil.age2Birth((byte) 25)));
    }

    @Test
    public void aPictureIsCompressedOffTheMainThread() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "head.png");
        FileOutputStream out = new FileOutputStream(picture);
        // Writes an 8x8 PNG to compress.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        // Number of cache files before compressing, so one new file can be detected.
        int files = cache.list().length;
        final String[] compressed = new String[1];
        new ImageCompressUtil(new ImageCompressUtil.OnImageCompressListener() {
            @Override
            public void beforeCompress() {
            }

            @Override
            public void error(String msg) {
            }

            @Override
            public void finishCompress(String path) {
                compressed[0] = path;
            }
        }).startCompress(picture.getPath());
        // the main thread is not run meanwhile: the compressed copy is written all the same
        for (int i = 0; i < 200 && cache.list().length == files; i++) {
            // Waits up to 5 s (200 x 25 ms) without running the main looper, so the new file must
            // come from another thread.
            Thread.sleep(25);
        }
        // Compressing adds exactly one file to the cache folder.
        assertEquals(files + 1, cache.list().length);
        // Running the main looper delivers finishCompress with the new path.
        settle();
        // The path returned is in the cache folder and the file isn't empty.
        assertTrue(new File(compressed[0]).getParentFile().equals(cache) && new File(compressed[0]).length() > 0);
    }
}
