package city.model

import play.api.libs.json.{Json, Reads}

/** An uploaded file, base64 in fileContent; insertOrUpdate says whether unknown codes are inserted. */
case class CityFile(fileContent: String, insertOrUpdate: Boolean, user: Option[String])

object CityFile {
  implicit val reads: Reads[CityFile] = Json.reads[CityFile]
}
