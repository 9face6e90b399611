// Stand-in for the app's native library hello-jni: each method hands back the value of one
// environment variable (HELLO_JNI_BASEDATA, HELLO_JNI_APPOPEN), or "" when it is unset.
#include <jni.h>
#include <stdlib.h>

static jstring env_string(JNIEnv *env, const char *name) {
    const char *value = getenv(name);
    return (*env)->NewStringUTF(env, value != NULL ? value : "");
}

JNIEXPORT jstring JNICALL Java_com_norvarix_fastv_Constant_Basedata(JNIEnv *env, jclass cls) {
    return env_string(env, "HELLO_JNI_BASEDATA");
}

JNIEXPORT jstring JNICALL Java_com_norvarix_fastv_vpn_adsimp_AppOpen(JNIEnv *env, jclass cls) {
    return env_string(env, "HELLO_JNI_APPOPEN");
}
