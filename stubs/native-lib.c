/*
 * Stand-in for the app's native-lib (loaded by com.gallelor.englishconversation.common.Z).
 * Each of Z's native methods returns the environment setting named after it in upper case
 * with an EC_ prefix (EC_URLMOREAPP for urlMoreApp, ...), or "" when the setting is unset.
 * No value of the real library is held here.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <ctype.h>

static jstring setting(JNIEnv *env, const char *method) {
    char name[64] = "EC_";
    size_t i = 3;
    for (; *method && i < sizeof name - 1; method++) name[i++] = (char) toupper((unsigned char) *method);
    name[i] = 0;
    const char *value = getenv(name);
    return (*env)->NewStringUTF(env, value ? value : "");
}

#define SETTING(m) JNIEXPORT jstring JNICALL Java_com_gallelor_englishconversation_common_Z_##m(JNIEnv *env, jobject self) { return setting(env, #m); }
SETTING(microsoftTranslateAPIKey)
SETTING(urlMoreApp)
SETTING(skuPremium)
SETTING(licenseApp)
SETTING(urlADS)
SETTING(urlAudioPath)
SETTING(googleBanner1)
SETTING(googleBanner2)
SETTING(googleBanner3)
SETTING(googleBanner4)
SETTING(faceBanner1)
SETTING(faceBanner2)
SETTING(faceBanner3)
SETTING(faceBanner4)
SETTING(faceNative1)
