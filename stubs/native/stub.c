/* Stand-in for the tuner's native libraries: EyeTVApp loads seven of them by name; this empty library is built under each name. */
int eyetv_native_stub;
