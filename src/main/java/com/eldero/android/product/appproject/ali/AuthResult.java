/*
 * Parses a raw result map into a status and two values taken from an ampersand-separated
 * "key=value" string stored under "result". The constructor does all the work, the getters only
 * return what it found, and any field it does not find stays null.
 */
package com.eldero.android.product.appproject.ali;

import java.util.Map;

/**
 * Result of AuthTask.authV2: resultStatus plus the fields of the "k=v&k=v" result string.
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves all three fields null; a map without "result" sets only resultStatus.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        for (String part : result.split("&")) {
            // Parts without '=' are skipped, and the split is at the first '=', so "auth_code=a=b"
            // yields the value "a=b".
            int i = part.indexOf('=');
            if (i < 0) {
                continue;
            }
            String value = part.substring(i + 1);
            // removeBrackets strips the quotes around a value, e.g. "\"200\"" -> "200".
            if (removeBrackets && value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            // Keys other than result_code and auth_code are ignored, and a repeated key keeps its
            // last value; "result_code=200&auth_code=x&user_id=7" sets resultCode "200" and
            // authCode "x".
            switch (part.substring(0, i)) {
                case "result_code":
                    resultCode = value;
                    break;
                case "auth_code":
                    authCode = value;
                    break;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
