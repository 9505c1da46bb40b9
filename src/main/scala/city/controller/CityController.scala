/*
 * Serves the city referential and imports cities from files. upload decodes the base64 file, a CSV
 * or XML parser turns its text into cities, and table.synchro writes them. getAll can be limited
 * to a list of codes, and synchronise hands the table to Synchro under "cities".
 */
package city.controller

import city.model.CityFile
import fr.aquasys.daeau.Daeau
import fr.aquasys.daeau.referentials.city.model.City
import fr.aquasys.rabbitmq.util.LogUtil
import javax.inject.Inject
import org.json.XML
import util.Referential.list
import util.{Referential, Synchro}
import play.api.libs.json._

import scala.util.Try

class CityController @Inject()(synchro: Synchro)(implicit db: Daeau, logUtil: LogUtil) extends Referential[City](db, "city", "code") {
  /** The codes of the cities to list; all of them when absent. */
  def readgetAllCity(): Reads[Option[Seq[String]]] = (__ \ "codes").readNullable[Seq[String]]

  override def getAll(message: JsValue, headers: Map[String, Any], module: String, user: String): String =
    // With no "codes", every city comes back; with ["A", "B"], only cities with those codes come
    // back; with an empty list, none do.
    answer(message, readgetAllCity())(codes =>
      Json.toJson(table.getAll.filter(city => codes.forall(_.contains(city.code)))))

  val getCedex = list("cityCedex")
  val getCitiesHisto = list("cityHisto")

  def synchronise(message: JsValue, headers: Map[String, Any], module: String, user: String): String =
    synchro(message, "cities", table)

  /** A CSV file with a header line, then `code;name;departmentCode;x;y` a line. */
  def uploadCSV(message: JsValue, headers: Map[String, Any], module: String, user: String): String =
    // drop(1) skips the header line, and trimming each cell also strips a trailing \r from Windows
    // line ends. A line is dropped by Try when its conversion throws, for example on a missing
    // code or a non-numeric x. A line with an empty code is dropped as well.
    upload(message)(_.split("\n").toSeq.drop(1).flatMap(line => Try {
      // The -1 limit keeps trailing empty cells, and lift turns a missing index into None, so the
      // line "01;Town" gives a city with no department and no coordinates.
      val cell = line.split(";", -1).map(_.trim).lift
      City(cell(0).get, cell(1), cell(2), cell(3).filter(_.nonEmpty).map(_.toDouble), cell(4).filter(_.nonEmpty).map(_.toDouble))
    }.toOption.filter(_.code.nonEmpty)))

  /** An XML file of the SANDRE commune dictionary. */
  def uploadXML(message: JsValue, headers: Map[String, Any], module: String, user: String): String =
    upload(message) { text =>
      val communes = Json.parse(XML.toJSONObject(text).toString) \ "REFERENTIELS" \ "Referentiel" \ "Commune"
      // When this path is missing or is not an array of objects, no cities are produced.
      communes.asOpt[Seq[JsObject]].getOrElse(Nil).map(commune =>
        City(Daeau.text(commune("CdCommune")), (commune \ "LbCommune").asOpt[JsValue].map(Daeau.text), None, None, None))
    }

  private def upload(message: JsValue)(cities: String => Seq[City]): String = answer(message, CityFile.reads) { file =>
    // Only the part after "base64," is decoded. For "data:text/csv;base64,..." the index is 14,
    // plus 7 gives 21, which is where the payload starts.
    val content = org.apache.commons.codec.binary.Base64.decodeBase64(file.fileContent.drop(file.fileContent.indexOf("base64,") + 7))
    // synchro returns (updates, inserts) in that order, and the reply names them updateCities and
    // insertCities.
    val (updates, inserts) = table.synchro(cities(new String(content, "UTF-8")), file.insertOrUpdate)
    Json.obj("insertCities" -> inserts, "updateCities" -> updates)
  }
}
