// Stand-in for com.google.android.play:core's task listener, which is not served here: the served
// app-update library's Task takes com.google.android.gms.tasks.OnSuccessListener, so this extends it.
package com.google.android.play.core.tasks

interface OnSuccessListener<ResultT> : com.google.android.gms.tasks.OnSuccessListener<ResultT>
