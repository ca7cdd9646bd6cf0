// Part of the portal stand-in (see PortalServer): the account, SMS-code and sign-number endpoints.
package com.eldero.android.stub.portal;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import static com.eldero.android.stub.portal.PortalServer.*;

/** Portal stand-in: accounts, SMS codes, login, password reset and social-security sign numbers. */
class UserApi {
    static final SecureRandom RND = new SecureRandom();

    static String handle(PortalServer srv, String name, P p) {
        switch (name) {
            case "sendmsg.do": {
                String tel = p.get("tel", "phone", "mobile");
                if (!tel.matches("1\\d{10}")) return json("Code", "isv.MOBILE_NUMBER_ILLEGAL", "Message", "手机号码格式不正确");
                codes.put(tel, newCode());
                return json("Code", "OK", "Message", "OK");
            }
            case "sendPhoneCode.do": {
                String tel = p.get("phone", "tel", "mobile");
                if (!tel.matches("1\\d{10}")) return json("success", false, "msg", "手机号码格式不正确");
                codes.put(tel, newCode());
                return json("success", true, "msg", "验证码已发送");
            }
            case "sendinfomessage.do": {
                String tel = p.get("mobile", "phone", "tel");
                if (find(tel) == null) return json("result", "false", "message", "该手机号未注册");
                codes.put(tel, newCode());
                return json("result", "true");
            }
            case "addUser.do": {
                Map<String, String> u = fields(p, "0");
                if (u.get("realname").isEmpty() || u.get("idcard").isEmpty() || u.get("password").isEmpty() || u.get("phoneNumber").isEmpty())
                    return json("success", false, "msg", "注册信息不完整");
                if (find(u.get("idcard")) != null || find(u.get("phoneNumber")) != null) return json("success", false, "msg", "该用户已注册");
                // The code typed must be the one sent to this phone.
                if (!p.get("code").equals(codes.get(u.get("phoneNumber")))) return json("success", false, "msg", "输入的短信验证码不正确");
                if (u.get("username").isEmpty()) u.put("username", u.get("phoneNumber"));
                putUser(u);
                return json("success", true, "msg", "注册成功");
            }
            case "userregister.do": {
                Map<String, String> u = fields(p, p.get("usertype"));
                String err = !u.get("usertype").matches("[01]") ? "10013"
                        : u.get("username").isEmpty() || find(u.get("username")) != null ? "10014"
                        : u.get("phoneNumber").isEmpty() || find(u.get("phoneNumber")) != null ? "10015"
                        : u.get("password").isEmpty() ? "10016"
                        : !p.get("smscode").equals(codes.get(u.get("phoneNumber"))) ? "10035" : null;
                if (err != null) return json("success", false, "code", err);
                // "smscode" is the SMS code typed; for a legal person "code" carries the credit code.
                if ("1".equals(u.get("usertype")) && !p.get("code").isEmpty()) u.put("qy_number", p.get("code"));
                putUser(u);
                return json("success", true, "code", "200");
            }
            case "userLogin.do": {
                Map<String, String> u = find(p.get("account", "loginname", "username", "phone"));
                if (u == null || !u.get("password").equals(p.get("password", "pwd"))) return json("success", false, "msg", "用户名或密码错误");
                return json("success", true, "msg", "登录成功", "data", pub(u));
            }
            case "userlogin.do": {
                String t = p.get("usertype", "type");
                if (!t.matches("[01]")) return json("success", false, "code", "10013");
                Map<String, String> u = find(p.get("account", "loginname", "username", "phone"));
                if (u == null || !t.equals(u.get("usertype")) || !u.get("password").equals(p.get("password", "pwd")))
                    return json("success", false, "code", "10019");
                return json("success", true, "code", "200", "data", pub(u));
            }
            case "GrSimpleLoginByPhone.do": {
                String tel = p.get("phone", "tel", "mobile");
                if (p.get("code").isEmpty() || !p.get("code").equals(codes.get(tel))) return json("success", false, "msg", "验证码错误");
                codes.remove(tel);
                Map<String, String> u = find(tel);
                if (u == null) {
                    u = fields(p, "0");
                    u.put("username", tel);
                    u.put("phoneNumber", tel);
                    putUser(u);
                }
                return json("success", true, "msg", "登录成功", "data", pub(u));
            }
            case "changeUser.do": case "resetpassword.do": {
                Map<String, String> u = find(p.get("mobile", "phone", "idcard", "idCard", "account"));
                String pw = p.get("passWord", "password", "newpassword");
                if (u == null) return json("success", false, "code", "10020", "msg", "用户不存在");
                if (!p.get("code").equals(codes.get(u.get("phoneNumber"))))
                    return json("success", false, "code", "10035", "msg", "验证码不正确");
                if (!p.get("realname", "realName", "name").isEmpty() && !p.get("realname", "realName", "name").equals(u.get("realname")))
                    return json("success", false, "code", "10021", "msg", "姓名与身份证不符");
                if (pw.isEmpty() || (!p.get("rePassWord", "repassword").isEmpty() && !pw.equals(p.get("rePassWord", "repassword"))))
                    return json("success", false, "code", "10016", "msg", "密码为空或两次输入不一致");
                u.put("password", pw);
                return json("success", true, "code", "200", "msg", "密码修改成功");
            }
            case "verifySign.do":
                return json("result", "true", "data", "apiname=com.alipay.account.auth&app_id=2021000000000000&method=alipay.open.auth.sdk.code.get"
                        + "&pid=2088000000000000&product_id=APP_FAST_LOGIN&scope=kuaijie&target_id=" + System.currentTimeMillis() + "&sign=" + md5("auth"));
            case "verifyUserInfo.do": {
                if (p.get("authCode", "auth_code", "code").isEmpty()) return json("result", "false", "message", "授权码为空");
                Map<String, String> d = new HashMap<>();
                d.put("nickName", "支付宝用户"); d.put("name", "张三"); d.put("cardId", "360702199001011234");
                d.put("mobile", "13800000000"); d.put("email", ""); d.put("uuid", md5(p.get("authCode", "auth_code", "code")));
                return json("result", "true", "userdetail", d);
            }
            case "selSignNo.do": {
                String s = signNos.get(p.get("idcard", "idCard", "aac002"));
                return s == null ? json("code", "404", "msg", "未签发") : json("code", "200", "data", "{'signno':'" + s + "'}");
            }
            case "saveSignNo.do": {
                String j = p.get("jsonString", "json", "params", "data");
                JsonObject o = JsonParser.parseString(j.isEmpty() ? p.body : j).getAsJsonObject();
                if (s(o, "idcard").isEmpty() || s(o, "signno").isEmpty()) return json("code", "400", "msg", "参数不完整");
                signNos.put(s(o, "idcard"), s(o, "signno"));
                return json("code", "200", "msg", "保存成功");
            }
            case "delSignNo.do":
                return signNos.remove(p.get("idcard", "idCard", "aac002")) != null ? json("code", "200", "msg", "删除成功") : json("code", "404", "msg", "未签发");
            default: return null;
        }
    }

    static String newCode() { return String.valueOf(100000 + RND.nextInt(900000)); }

    /** A new user record from the request. */
    static Map<String, String> fields(P p, String usertype) {
        Map<String, String> u = new HashMap<>();
        u.put("usertype", usertype);
        u.put("username", p.get("username", "number", "account", "loginname"));
        u.put("password", p.get("password", "passWord", "pwd"));
        u.put("realname", p.get("realname", "realName", "name"));
        u.put("idcard", p.get("idcard", "idCard", "cardid", "idNumber"));
        u.put("phoneNumber", p.get("phone", "tel", "mobile", "phoneNumber"));
        u.put("email", p.get("email", "emall"));
        u.put("address", p.get("address"));
        u.put("sfsmrz", "0");
        if ("1".equals(usertype)) {
            u.put("fr_name", u.get("realname")); u.put("fr_idcard", u.get("idcard"));
            u.put("qy_name", p.get("company", "qy_name")); u.put("qy_number", u.get("username"));
            u.put("qy_type", "1"); u.put("qy_address", u.get("address"));
        }
        return u;
    }

    /** The user as the app reads it (no password). */
    static Map<String, String> pub(Map<String, String> u) {
        Map<String, String> m = new HashMap<>(u);
        m.remove("password");
        return m;
    }
}
