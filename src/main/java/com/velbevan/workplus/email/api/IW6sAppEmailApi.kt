package com.velbevan.workplus.email.api

interface IW6sAppEmailApi {



}
