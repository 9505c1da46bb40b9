// Stand-in for the maker's shared JSON reads.
package fr.aquasys.utils

import play.api.libs.functional.syntax._
import play.api.libs.json._

object CommonReadUtil {
  val codeReads: Reads[String] = (__ \ "code").read[String]
  val idReads: Reads[Int] = (__ \ "id").read[Int]
  val userModuleReads: Reads[(String, String)] = ((__ \ "user").read[String] and (__ \ "module").read[String]).tupled
}
