// Stand-in for the AppsFlyer SDK's event parameter names (REGSITRATION_METHOD is spelled as the SDK spells it).
package com.appsflyer;

public interface AFInAppEventParameterName {
    String CUSTOMER_USER_ID = "af_customer_user_id";
    String REGSITRATION_METHOD = "af_registration_method";
}
