#include <jni.h>
#include <atomic>
#include "BleRadio.h"

static std::atomic<bool> scanning, serving;

extern "C" {

JNIEXPORT void JNICALL Java_WinBleNativeApi_sayHello(JNIEnv *env, jobject, jstring name) {
    const char *text = env->GetStringUTFChars(name, nullptr);
    printf("Hello %s\n", text);
    fflush(stdout);
    env->ReleaseStringUTFChars(name, text);
}

JNIEXPORT void JNICALL Java_WinBleNativeApi_runBleSanner_1native(JNIEnv *env, jobject self) {
    BleRadio radio;
    radio.listen();
    jmethodID addData = env->GetMethodID(env->GetObjectClass(self), "addData", "(Ljava/lang/String;Ljava/lang/String;)V");
    for (scanning = true; scanning; usleep(5000)) {
        std::string text = radio.receive();
        if (text.empty())
            continue;
        env->PushLocalFrame(2);
        env->CallVoidMethod(self, addData, env->NewStringUTF(std::to_string(ntohs(radio.sender.sin_port)).c_str()),
                            env->NewStringUTF(text.c_str()));
        env->PopLocalFrame(nullptr);
    }
}

JNIEXPORT void JNICALL Java_WinBleNativeApi_runBleService_1native(JNIEnv *env, jobject self) {
    BleRadio radio;
    jobject map = env->GetObjectField(self, env->GetFieldID(env->GetObjectClass(self), "map", "Ljava/util/HashMap;"));
    jmethodID toString = env->GetMethodID(env->GetObjectClass(map), "toString", "()Ljava/lang/String;");
    for (serving = true; serving; usleep(100000)) {
        jstring text = (jstring)env->CallObjectMethod(map, toString);
        const char *chars = env->GetStringUTFChars(text, nullptr);
        radio.advertise(chars);
        env->ReleaseStringUTFChars(text, chars);
        env->DeleteLocalRef(text);
    }
}

JNIEXPORT void JNICALL Java_WinBleNativeApi_stopBleSanner_1native(JNIEnv *, jobject) { scanning = false; }

JNIEXPORT void JNICALL Java_WinBleNativeApi_stopBleService_1native(JNIEnv *, jobject) { serving = false; }
}
