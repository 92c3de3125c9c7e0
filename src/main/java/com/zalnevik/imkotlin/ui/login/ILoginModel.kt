package com.zalnevik.imkotlin.ui.login

/**
 * Enumerates four login states: DEFAULT, CODE_LOGIN, PW_LOGIN and REGISTER.
 */
enum class ILoginModel { DEFAULT, CODE_LOGIN, PW_LOGIN, REGISTER }
