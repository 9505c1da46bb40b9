/*
 * Runs the same crud cycle over seven simple referential modules keyed by code, using one shared
 * row, change and key.
 */
import Rpc._
import fr.aquasys.rabbitmq.api.constant.ReferencialRouting._
import org.junit.Test

class SimpleModulesTest {
  /**
   * row and changed share code 1, so the update hits the row just created and key reads it back.
   */
  private val row = """{"code":"1","name":"One"}"""
  private val changed = """{"code":"1","name":"Uno"}"""
  /**
   * crud deletes code 1 at its end, so each module's table is left as it was found.
   */
  private val key = """{"code":"1"}"""

  @Test def contributors(): Unit = crud(CONTRIBUTOR_ALL_READ, CONTRIBUTOR_READ, CONTRIBUTOR_COUNT, CONTRIBUTOR_CREATE, CONTRIBUTOR_UPDATE, CONTRIBUTOR_DELETE, key, row, changed)

  @Test def driveModes(): Unit = crud(DRIVE_MODE_ALL_READ, DRIVE_MODE_READ, DRIVE_MODE_COUNT, DRIVE_MODE_CREATE, DRIVE_MODE_UPDATE, DRIVE_MODE_DELETE, key, row, changed)

  @Test def fractions(): Unit = crud(FRACTION_ALL_READ, FRACTION_READ, FRACTION_COUNT, FRACTION_CREATE, FRACTION_UPDATE, FRACTION_DELETE, key, row, changed)

  @Test def networks(): Unit = crud(NETWORK_ALL_READ, NETWORK_READ, NETWORK_COUNT, NETWORK_CREATE, NETWORK_UPDATE, NETWORK_DELETE, key, row, changed)

  @Test def units(): Unit = crud(UNIT_ALL_READ, UNIT_READ, UNIT_COUNT, UNIT_CREATE, UNIT_UPDATE, UNIT_DELETE, key, row, changed)

  @Test def watermasses(): Unit = crud(WATERMASS_ALL_READ, WATERMASS_READ, WATERMASS_COUNT, WATERMASS_CREATE, WATERMASS_UPDATE, WATERMASS_DELETE, key, row, changed)

  @Test def watersheds(): Unit = crud(WATERSHED_ALL_READ, WATERSHED_READ, WATERSHED_COUNT, WATERSHED_CREATE, WATERSHED_UPDATE, WATERSHED_DELETE, key, row, changed)
}
