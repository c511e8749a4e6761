// Stand-in for the kotlin-android-extensions synthetic views of layout activity_login (the
// compiler plugin is not served for this Kotlin): one property per view id the code uses.
package kotlinx.android.synthetic.main.activity_login

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.uni.reeds.R

val Activity.btnLogin: Button get() = findViewById(R.id.btnLogin)
val Activity.txtLoginAdmin: TextView get() = findViewById(R.id.txtLoginAdmin)
val Activity.logo: ImageView get() = findViewById(R.id.logo)
val Activity.edtUsername: EditText get() = findViewById(R.id.edtUsername)
val Activity.edtPassword: EditText get() = findViewById(R.id.edtPassword)
