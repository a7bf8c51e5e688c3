/*
 * Takes the data URI the activity was launched with, reads its encrypted "exdata" query parameter,
 * AES-decrypts it, splits the plaintext into key/value pairs and builds an Address that
 * SaveAddressUseCase stores without overwriting. All steps run in one RxJava chain, so any
 * exception, null result or invalid address ends in the error branch. In every case the activity
 * finishes and hands dataUri to Navigator. By that point parseExtraData may already have extended
 * dataUri with the decrypted text.
 */
package com.privalio.presentation.ui;

import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Base64;

import com.privalio.domain.usecase.SaveAddressUseCase;
import com.privalio.domain.usecase.DefaultObserver;
import com.privalio.data.model.address.Address;
import com.privalio.presentation.util.SchedulerProvider;
import com.privalio.data.provider.DataProvider;
import com.privalio.ui.Navigator;
import com.crashlytics.android.Crashlytics;
import com.secure.keys.KeyProvider;

import io.reactivex.Observable;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * GateWay 로 연결하기전에 우선 외부데이터가 있는지를 검사한다.
 * 외부데이터가 있으면 그것을 사용자의 주소록에 등록한다.
 */
public class ExternalGateWayActivity extends AppCompatActivity {
    /**
     * Launch URI. parseExtraData replaces it with a copy that carries the decrypted text, so the
     * URI finally opened depends on how far the chain got.
     */
    private Uri dataUri;
    private AddressCache addressStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dataUri = getIntent().getData();

        // With no data there is nothing to import, so the activity closes without opening
        // anything.
        if (dataUri == null) {
            finish();
            return;
        }

        addressStore = new AddressCache();

        // In RxJava 2 a map that returns null raises a NullPointerException. A missing "exdata"
        // parameter or a null from toAddress therefore reaches the error callback, just as a
        // decryption failure does.
        Observable.just(dataUri)
                .map(data -> data.getQueryParameter("exdata"))
                .map(data -> decrypt(data))
                .map(decryptData -> parseExtraData(decryptData))
                .map(extras -> toAddress(extras))
                .filter(Address::isValid)
                .switchIfEmpty(Observable.error(new IllegalArgumentException()))
                .subscribe(address -> saveAddress(address), e -> finishAndOpen(dataUri));
    }

    private void finishAndOpen(Uri uri) {
        finish();
        Navigator.open(this, uri);
    }

    /**
     * Copies the decrypted text into a query parameter named after the screen found in the path. A
     * path with both markers gets both parameters, and a path with neither is returned unchanged.
     */
    private Uri appendExtraData(Uri uri, String decryptData) {
        String path = uri.getPath();
        Uri.Builder builder = uri.buildUpon();
        if (path.contains("shopDetail")) {
            builder.appendQueryParameter("shopDetail_extraData", decryptData);
        }
        if (path.contains("menuDetail")) {
            builder.appendQueryParameter("menuDetail_extraData", decryptData);
        }
        return builder.build();
    }

    private Address toAddress(Map<String, String> extras) {
        String upperName = extras.get("upper_addr_name");
        String centerName = extras.get("middle_addr_name");
        String jibunName = extras.get("jibun_dong_name");
        String roadName = extras.get("road_name");
        String detailName = extras.get("detail_addr_name");
        String lat = extras.get("loc_pnt_lat");
        String lng = extras.get("loc_pnt_lng");

        double latitude;
        double longitude;
        // A missing coordinate makes parseDouble throw NullPointerException, which this catch does
        // not take. That exception still ends the chain through the error branch.
        try {
            latitude = Double.parseDouble(lat);
            longitude = Double.parseDouble(lng);
        } catch (NumberFormatException e) {
            Crashlytics.logException(e);
            // Returning null here ends the chain as an error (see the map in onCreate).
            return null;
        }
        // jibunName fills two of the constructor's argument positions.
        return new Address(null, upperName, centerName, jibunName, roadName, detailName, jibunName, latitude, longitude, 0);
    }


    private String decrypt(String data) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException,
            BadPaddingException, IllegalBlockSizeException, UnsupportedEncodingException,
            InvalidAlgorithmParameterException {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS7Padding");

        // The key text's UTF-8 bytes go into a fixed 32-byte array. Longer keys are cut at 32
        // bytes and shorter ones leave the remaining bytes zero, so SecretKeySpec always gets a
        // 256-bit key.
        byte key32[] = new byte[32];
        byte key[] = KeyProvider.getInstance().getKey().getBytes("UTF-8");

        System.arraycopy(key, 0, key32, 0, Math.min(key.length, 32));

        SecretKeySpec keyspec = new SecretKeySpec(key32, "AES");
        IvParameterSpec ivspec = new IvParameterSpec(new byte[16]);

        // The parameter is Base64 text without line wraps. doFinal also strips the PKCS7 padding
        // and throws BadPaddingException when it does not match.
        byte[] keyData = Base64.decode(data, Base64.NO_WRAP);

        c.init(Cipher.DECRYPT_MODE, keyspec, ivspec);
        byte[] decrypted = c.doFinal(keyData);

        return new String(decrypted, "UTF-8");
    }

    /**
     * Splits on "|" and then on "=". Entries with no "=" or an empty value are skipped, text after
     * a second "=" is dropped, and a repeated key keeps its last value. Example: "a=1|b|c=2=3"
     * gives {a=1, c=2}.
     */
    private Map<String, String> parseExtraData(String data) {
        Map<String, String> map = new HashMap<>();
        String arr[] = data.split("\\|");
        for (String v : arr) {
            String item[] = v.split("=");
            if (item.length > 1) {
                map.put(item[0], item[1]);
            }
        }
        // Side effect: from this point on, both the success path and the error path open the URI
        // that carries the decrypted text.
        dataUri = appendExtraData(dataUri, data);
        return map;
    }


    /**
     * Only a completed save is also written to addressStore. Either outcome then closes the
     * activity and opens dataUri.
     */
    private void saveAddress(Address address) {
        SaveAddressUseCase saveAddressUseCase = new SaveAddressUseCase(SchedulerProvider.getInstance(),
                DataProvider.getExecutor(), DataProvider.getPostExecutor());
        saveAddressUseCase.setOverwrite(false);
        saveAddressUseCase.setAddress(address);
        saveAddressUseCase.execute(new DefaultObserver<Boolean>() {
            @Override
            public void onComplete() {
                addressStore.save(address);
                finishAndOpen(dataUri);
            }

            @Override
            public void onError(Throwable e) {
                finishAndOpen(dataUri);
            }
        });
    }
}
