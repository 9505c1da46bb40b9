// Stand-in for the maker's Contact model.
package fr.aquasys.daeau.referentials.contact

import play.api.libs.functional.syntax._
import play.api.libs.json._

case class Contact(id: Int, name: Option[String], identifier: Option[String])

object Contact {
  implicit val format: OFormat[Contact] = Json.format[Contact]
  val idRead: Reads[Int] = (__ \ "id").read[Int]
  val replaceIdsRead: Reads[(Int, Int)] = ((__ \ "id").read[Int] and (__ \ "replaceId").read[Int]).tupled
}
