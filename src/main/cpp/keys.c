/* Native library Keys: hands AppController the API base URL, Base64-encoded. The build
 * (build/prepare.sh) encodes the pom's api.base.url setting into API_BASE_URL_BASE64. */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_ixvoro_quotes_sms_status_quotescreator_common_AppController_getApiBaseUrl(JNIEnv *env, jobject thiz)
{
    return (*env)->NewStringUTF(env, API_BASE_URL_BASE64);
}
